/**
 * Rule object tied to a named link; printed as (id,num,link).
 */
class RawRuleLinkedObjects extends RawRuleObjects
{
	String link;
	RawRuleLinkedObjects(String id, int num, String link)
	{
	   super(id,num);
	   this.link = link;
	}
		
	String tostr()
	{
		 return "("+id+","+num+","+link+")";
	}
	
}
