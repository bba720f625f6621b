import java.util.ArrayList;

/**************************************************************************************
An object of this class represents a table of links used in the programming.
Each link represents a one-one relationship beween compartment in the grid.
 */
public class RawLinkTable 
{
	static ArrayList<RawLinkSet> linkGroups;
	
	static void reset()
	{
	   linkGroups = new ArrayList<RawLinkSet>();
	}
	
	static int getSize()
	{
		return linkGroups.size();
	}
	
	static RawLinkSet getLinks(int i)
	{
		if (i>=0 && i<getSize())
			return linkGroups.get(i);
		else return null;
	}
	
	static void addLinkGroup(String id)
	{
		linkGroups.add(new RawLinkSet(id));
	}
	
	static void addLinkGroup(RawLinkSet lg)
	{
		linkGroups.add(lg);
	}

	static void addLink(String id, String r1, String c1, String r2, String c2, String weight)
	{
		for(RawLinkSet lg:linkGroups)
			if (lg.id.equals(id))
			{
				lg.addLink(r1,c1,r2,c2,weight);
				return;
			}
		RawLinkSet lg = new RawLinkSet(id);
		lg.addLink(r1,c1,r2,c2,weight);
		linkGroups.add(lg); 
	}
	
	static void setupMembraneLinks()
	{
		Grid.clearLinks();
		for(RawLinkSet lg:linkGroups)
			lg.setupMembraneLinks();
		Grid.consolidateLinks();
	}


	static int lookup(String id)
	{
		int n = linkGroups.size();
		for(int i=0;i<n;i++)
			if (linkGroups.get(i).id.equals(id)) return i;
		return -1;
	}

}
