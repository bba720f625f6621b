/**
 * Pairs a variable id with a VariationLister over its values.
 */
class CombiVar {
  String vs;
  VariationLister vl;
  
  CombiVar(String vs, VariationLister vl){
    this.vs = vs; this.vl = vl;
  }
  
  CombiVar(Variable v){
    vs = v.varId;
    vl = new VariationLister(v.variation);
  }

}
