/**************************************************************************************
An object of this class represents a rule objects used in the multiplication of
its reactants or products of a rule.
It is the source of data for preparing the RuleObject... which later is used in rule
application
 */
class RawRuleObjects
{
	protected String id;
	protected int    num;
	
	RawRuleObjects(String id, int num)
	{
		this.id = id;
		this.num = num;
	}
	
	String tostr()
	{
		 return "("+id+","+num+")"; 	
	}
	
	void add(int n)
	{
		num += n;
	}
	
}
