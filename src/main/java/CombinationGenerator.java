/*
 * Walks through every combination of variable values and substitutes the current one into text.
 * Each Variable becomes a CombiVar whose lister steps through its values. getCombination replaces
 * each [name] in a string with that variable's current value. nextCombination advances like an
 * odometer and returns false once every combination has been produced, and reset rewinds all
 * listers so the sequence can be replayed.
 */
import java.util.ArrayList;

/**
 * A class for generating reactions by using variations of reactions.
 */

public class CombinationGenerator {
  private static final Exception EndCombinationException = new Exception();
  private static final Exception BracketErrorException = new BracketErrorException();
  private ArrayList<CombiVar> comb = null;
  boolean moreCombination = true;

  CombinationGenerator(ArrayList<Variable> variables){
    comb = new ArrayList<CombiVar>();
    for(Variable var: variables){
      comb.add(new CombiVar(var));
    }
  }
  
  String getCombination(String instr) throws Exception {
    if(comb.size() == 0) return instr;
    if(!moreCombination) throw EndCombinationException;
    return setValues(instr);
  }
  
  boolean nextCombination(){
    if(!moreCombination) return false;
    if(comb.size() == 0) {
      moreCombination = false; return false;
    }
    int nvar = comb.size();
    // The last variable changes fastest: with values a0,a1 and b0,b1 the order is (a0,b0),
    // (a0,b1), (a1,b0), (a1,b1). An overflow of the first variable ends the sequence.
    for(int i = nvar-1; i >= 0; i--){
      if(! comb.get(i).vl.nextVal()){
        if(i > 0){
          comb.get(i).vl.reset();
        } else {
          moreCombination = false;
          break;
        }
      } else
        break;
    }
    return moreCombination;
  }
  
  private String setValues(String id) throws BracketErrorException, Exception {
    int closePos = -1;
    int openPos = id.indexOf('[', closePos);
    String retid = "";
    while(openPos >= 0){
      // For "x[v]y" with v at 3, the text before each '[' is copied, then the value, then the tail
      // after the last ']', giving "x3y".
      retid += id.substring(closePos+1, openPos);
      closePos = id.indexOf(']', openPos);
      // A missing ']' makes indexOf return -1, which this test also catches.
      if(closePos <= openPos) throw BracketErrorException;
      String sub = id.substring(openPos+1, closePos);
      int varIdx = searchVariableSeqNumber(sub);
      if(varIdx < 0) {
        System.out.println("[Fatal Error] Unknown variable [" + sub + "] in " + id);
        throw BracketErrorException;
      }
      retid += comb.get(varIdx).vl.getVal();
      openPos = id.indexOf('[', closePos);
    }
    retid += id.substring(closePos+1);
    return retid;
  }
  
  private int searchVariableSeqNumber(String str){
    int nvar = comb.size();
    for(int i = 0; i < nvar; i++){
      if(str.equals(comb.get(i).vs)) return i;
    }
    return -1;
  }
  
  void reset(){
    for(CombiVar cmb: comb) cmb.vl.reset();
    moreCombination = true;
  }
}
