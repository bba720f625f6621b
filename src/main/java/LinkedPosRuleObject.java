/**
 * A rule object tied to a named link. It counts as present only when every grid cell in that
 * link's sets holds it, and it adds its products to the membrane paired with the same link id.
 */
class LinkedPosRuleObject extends RuleObject {

	String linkId;

	LinkedPosRuleObject(String id, int n, String linkId) {
		super(id, n);
		this.linkId = linkId;
	}

	boolean isSimilar(int obj, String linkId) {
		return (this.obj == obj && this.linkId.equals(linkId));
	}

	
	@Override
	int isContainedIn(Membrane mbrn) {
		for (LinkSet l : mbrn.links.linksets) {
			if (l.id.equals(linkId)) {
				for (int i = 0; i < l.count; i++) {
					LinkItem item = l.linkitem[i];
					if (super.isContainedIn(Grid.local[item.r][item.c]) < 0)
						return -1;
				}
			}
		}
		return 1;
	}

	// Adds the objects to the membrane associated with this object's link
	@Override
	void addObjects(Membrane mbrn, int times, AssocLinkMembrane[] assoc) {
		// Only the first association whose link id matches receives the objects; with no match
		// nothing is added.
		for (int k = 0; k < assoc.length; k++) {
			if (assoc[k].linkId.equals(linkId)) {
				super.addObjects(assoc[k].membr, times, assoc);
				break;
			}
		}
	}

	@Override
	String tostr() {
		// A zero quantity prints nothing; otherwise the link id is inserted before each closing
		// parenthesis of the parent's text.
		if (quant == 0)
			return "";
		else
			return super.tostr().replace(")", "," + linkId + ")");
	}

	@Override
	boolean isSimilar(RuleObject rob) {
		if (rob instanceof LinkedPosRuleObject) {
			LinkedPosRuleObject rprob = (LinkedPosRuleObject) rob;
			if (rprob.obj == obj && rprob.linkId.equals(linkId)) {
				if (pointer == null) {
					if (rprob.pointer == null) {
						return true;
					} else {
						return false;
					}
				} else {
					return pointer.isSimilar(rprob.pointer);
				}
			} else {
				return false;
			}

		} else
			return false;
	}

}
