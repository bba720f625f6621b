/**************************************************************************************
An object of this class represents an object in the grid or an object to be
added/removed from the grid at the end of each time step.
 */
class ProtoObject
{
	String id;
	String desc;
	
	ProtoObject(String id, String desc)
	{
		this.id = id;
		this.desc = desc;
	}
	
	String getId() { return id; }
	String getDesc() { return desc;}
}
