/**
 * Pointer that names a link id. updateLinks scans the association array for the first entry with
 * that id and adds num links for the object to mbrn, aimed at that entry membrane's r and c; if
 * nothing matches it does nothing. isSimilar compares link ids only.
 */
class LinkPointer extends Pointer {
    String link;

    LinkPointer(String link) {
        this.link = link;
    }

    @Override
    void updateLinks(Membrane mbrn, int obj, int num, AssocLinkMembrane[] assoc) {
        for (int k = 0; k < assoc.length; k++) {
            if (assoc[k].linkId.equals(link)) {
                Membrane mt = assoc[k].membr;
                mbrn.addLink(Grid.objId(obj), mt.r, mt.c, num);
                break;
            }
        }
    }

    String getId() {
        return link;
    }

    @Override
    boolean isSimilar(Pointer p) {
        if (p instanceof LinkPointer) {
            LinkPointer q = (LinkPointer) p;
            if (link.equals(q.link)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
