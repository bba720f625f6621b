/*
 * Holds LinkSet objects found by id through a linear scan. addLink creates a set the first time an
 * id is used and adds weight to it afterwards. duplicate rebuilds an independent group by
 * replaying every item through addLink, so the copy shares no LinkItem objects with the original.
 */
import java.util.ArrayList;

public class LinkSetGroup {
	ArrayList<LinkSet> linksets;
	
	LinkSetGroup(){
		linksets=new ArrayList<LinkSet>();
	}
	
	void addLink(String linkId, int r, int c, double quant){
		LinkSet l = getLinkSet(linkId);
		if(l!=null)
			l.increase(r, c, quant);
		else
			linksets.add(new LinkSet(linkId, r, c, quant));
	}
	
	/**
	 * The id must already exist; an unknown id gives null and so a NullPointerException.
	 */
	void increasePropLink(String id, double quant){
		LinkSet l = getLinkSet(id); //see its pairs <membr, prop>
		l.increaseAll(quant);
	}
	
	void removeLinkSet(String id){
		int n = linksets.size();
		for(int i=0; i<n; i++)
			if(linksets.get(i).id.equals(id)){
				// Only the first set with that id is removed, and returning at once keeps the loop
				// from indexing past the shortened list.
				linksets.remove(i);
				return;
			}
	}

	LinkSet getLinkSet(String id){
		for(LinkSet l: linksets)
			if(l.id.equals(id))
				return l;
		return null;
	}
	
	LinkItem[] getRandomizedSequenceLink(String id){
		LinkSet l=getLinkSet(id);
		if(l!=null)
			return l.getRandomizedSequenceLink();
		return null;
	}
	
	/**
	 * An empty request is satisfied. A request naming more ids than there are sets is rejected
	 * before any scan.
	 */
	boolean hasLinks(String[] theLinks){
		if(theLinks.length==0)return true;
		int n= linksets.size();
		if (n<theLinks.length) return false;
		for(int i=0;i<theLinks.length; i++){
			boolean has=false;
			for(LinkSet l: linksets)
				if (l.id.equals(theLinks[i])){
					has=true;
					break;
				}
			if (!has) return false;
		}
		return true;
	}
	
	LinkSetGroup duplicate(){
		LinkSetGroup newls = new LinkSetGroup();
		for(LinkSet litem: linksets){
			String id= litem.id;
			for(int i=0; i<litem.count; i++){
				LinkItem item= litem.linkitem[i];
				// Replaying through addLink makes the copy's sumprop the sum of the copied weights
				// rather than the source's stored total.
				newls.addLink(id, item.r, item.c, item.prop);
			}
		}
		return newls;
	}
}
