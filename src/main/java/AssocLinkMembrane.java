/**
 * Pairs a link identifier string with its associated membrane.
 */
class AssocLinkMembrane {
  String linkId;
  Membrane membr;
  
  AssocLinkMembrane(String linkId, Membrane membr){
    this.linkId = linkId;
    this.membr = membr;
  }

}
