import java.util.ArrayList;
import java.util.Arrays;

/* Main functions of the ObjectTable class:
	- addObject: to add a new object into the table if it is not in yet. 
    - lookupObject: given a object id, find its relative position in the table
	- getObjectId: get the object id given its relative position in the table
	- getObjectDesc: get the object's description given its relative position in the table
	- getObjectsCount: count the number of objects collected into the table so far.
   Objects are never removed one by one; the table can only be reset as a whole.
*/

class ObjectTable
{
	private static ArrayList<ProtoObject> actualObjectTable = new ArrayList<ProtoObject>();
	private static ArrayList<String> eventObjectTable = new ArrayList<String>();
	private static String eventStb = "~zzzz@sb_";  // event object ids have the format ~zzzz@sb_xxxx,
	                                               // where xxxx is the event index plus one,
	                                               // zero-padded to four digits
    static int getObjectsCount()
	{
		return actualObjectTable.size();
	}

    static void addObject(String nextId, String desc)
	{
		if (lookupObject(nextId) < 0 && !eventObjectTable.contains(nextId))
			actualObjectTable.add(new ProtoObject(nextId,desc));
	}
	
	static int lookupObject(String id)
	{
	    int n = actualObjectTable.size();
		
	    for(int i=0; i  < n; i++)
		    if (actualObjectTable.get(i).getId().equals(id))
			    return i;
	    return -1; 
	}		   
	
	static String getObjectId(int i)
	{
		return actualObjectTable.get(i).getId();
	}
	
	static String getObjectDesc(int i)
	{
		return actualObjectTable.get(i).getDesc();
	}
	
	static void resetObjectList()
	{
		actualObjectTable = new ArrayList<ProtoObject>();
	}
	
	
    static int addEventObject(String nextId)
	{
		if (lookupObject(nextId) < 0 && !eventObjectTable.contains(nextId))
        {
			eventObjectTable.add(nextId);
        }
		return eventObjectTable.indexOf(nextId);
	}
	static int lookupEventObject(String id)
	{
	    return eventObjectTable.indexOf(id);
	}		   
	static String getEventId(int i)
	{
		return eventObjectTable.get(i);
	}
	static boolean isEventObject(String s)
	{
		if (s.startsWith(eventStb))
			return true;
		return false;
	}
	static void resetEventObjectList()
	{
		eventObjectTable = new ArrayList<String>();
	}
	static String getEventObjectId(int index)
	{
		String sss = ""+(10000+index+1);
		return eventStb+sss.substring(1);
	}
	static int getEventObjectsCount()
	{
		return eventObjectTable.size();
	}
	
	static String[] getSortedObjectList() throws Exception
	{
	    int n1 = getObjectsCount();
		int n2 = RawLinkTable.getSize();
		int n3 = GenericRuleTable.getEventRuleCount();
		int n4 = getEventObjectsCount();
		
		String[] lis = new String[n1+n2+n3+n4];
		
		for (int i=0;i<n1;i++) lis[i] = actualObjectTable.get(i).id;
		for (int i=0;i<n2;i++) lis[i+n1] = RawLinkTable.getLinks(i).id;
		for (int i=0;i<n3;i++) lis[i+n1+n2] = GenericRuleTable.getEventRule(i).getId();
		for (int i=0;i<n4;i++) lis[i+n1+n2+n3] = eventObjectTable.get(i);
		
		Arrays.sort(lis);
		
		return lis;
	}
}
