/**
 * Rule object placed at a relative offset dr, dc; printed as (id,num,(dr,dc)).
 */
class RawRuleLocalObjects extends RawRuleObjects
{
	int dr,dc;
	RawRuleLocalObjects(String id, int num, int dr, int dc)
	{
	   super(id,num);
	   this.dr = dr;
	   this.dc = dc;
	}
	String tostr()
	{
		 return "("+id+","+num+",("+dr+","+dc+"))";
	}

	
}
