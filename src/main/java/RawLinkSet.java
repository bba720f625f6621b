import java.util.ArrayList;

/**************************************************************************************
An object of this class represents a set of physical links. It contains a set of links
which is defined by the grid positions of the parties of the links.
 */
class RawLinkSet
{
	String id;
	ArrayList<String[]> rlinks;
	
	RawLinkSet(String id)
	{
		this.id = id;
		rlinks = new ArrayList<String[]>();
	}
	
	void setId(String id) 
	{
		this.id = id;
	}
	
	void addLink(String r1, String c1, String r2, String c2, String weight)
	{
		rlinks.add(new String[] {r1,c1,r2,c2,weight});
	}
	
	int getLinkCount()
	{
		return rlinks.size();
	}
	
	String getLinksString()
	{
		String v = "";
		for(String[] link : rlinks)
			v += "(["+link[0]+","+link[1]+"]-["+link[2]+","+link[3]+"])";
		return v;
	}
	
	void setupMembraneLinks()
	{
		int r1,r2,c1,c2,k;
		double weight;
		k = rlinks.size();
		for(String[] v : rlinks)
		{
			r1 = Integer.parseInt(v[0]);
			c1 = Integer.parseInt(v[1]);
			r2 = Integer.parseInt(v[2]);
			c2 = Integer.parseInt(v[3]);
			weight = Double.parseDouble(v[4]);
			Grid.local[r1][c1].avail.addObjects(id,1);
			Grid.local[r1][c1].addLink(id,r2,c2,weight);
		}
	}
}
