import java.util.ArrayList;

/**************************************************************************************
Class of source classes for multisets of objects
Here, each object comes with an mulplicity (multirule objects has a indication of how
many copies of the object are needed/to be formed)
 */
public class RawMultisetObjects
{
	private ArrayList<RawRuleObjects> objs;
	
	public RawMultisetObjects()
	{
		objs = new ArrayList<RawRuleObjects>();
	}
	void addObjects(RawRuleObjects v)
	{
		objs.add(v);
	}

	int getObjectCount()
	{
		return objs.size();
	}

	String getObjectId(int n)
	{
		RawRuleObjects r = objs.get(n);
		if (r!=null) return r.id;
		return null;
	}
	
	String[] getAllId()
	{
		int i,n;
		n = objs.size();
		String[] s = new String[n];
		for(i=0;i<n;i++) s[i] = objs.get(i).id;
		return s;
	}

	int occur(int index)
	{
		RawRuleObjects r = objs.get(index);
		if (r!=null) return r.num;
		return 0;
	}


	String toMultString()
	{
		String res = "";
		for(RawRuleObjects r:objs)
		{
			res += r.tostr();
			if (r instanceof RawRuleObjects) ;
		}
		return res;
	}

	boolean contains(String s)
	{
		for(RawRuleObjects r:objs)
			if (s.equals(r.id) && r.num>0) return true;
		return false;
	}
	
	ArrayList<RawRuleObjects> toObjectVector()
	{
		return objs;
	}

}
