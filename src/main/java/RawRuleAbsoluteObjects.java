/**
 * Rule object placed at an absolute grid cell r, c; printed as (id,num,[r,c]).
 */
class RawRuleAbsoluteObjects extends RawRuleObjects
{
	int r,c;
	RawRuleAbsoluteObjects(String id, int num, int r, int c)
	{
		super(id,num);
		this.r = r;
		this.c = c;
	}
	String tostr()
	{
		 return "("+id+","+num+","+"["+r+","+c+"])";
	}

	
}
