/**************************************************************************************
An object of this class represents a pointer compartmen containing object of
a given type.
 */
class Pointer
{

	void updateLinks(Membrane membrane, int obj, int num, AssocLinkMembrane[] assoc)
	{
	    membrane.links.increasePropLink(Grid.objId(obj),num);
	}

	boolean isSimilar(Pointer other)
	{
		if (other instanceof Pointer) return true;
		return false;
	}


}
