/**
 * A class for elements that store the number of an associated rule.
 */

class AssocRule {
  int ruleNo;
  
  AssocRule(int ruleNo){
    this.ruleNo = ruleNo;
  }

}
