/**
 * A rule's object count in the environment, printed as (id,num,[E]).
 */
class RawRuleGlobalObjects extends RawRuleObjects
{
	RawRuleGlobalObjects(String id, int num)
	{
	   super(id,num);
	}
	String tostr()
	{
		 return "("+id+","+num+",[E])";
	}
}
