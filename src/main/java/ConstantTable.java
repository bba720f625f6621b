/*
 * Holds a table of named constants, each with one or more value expressions, and evaluates
 * arithmetic over numbers and constant names. interpretValue tokenizes an expression and evaluates
 * it with an operator stack and a value stack. Each operand is resolved as a number, one of the
 * names infinity, NumRows or NumCols, or a table constant whose own expression is evaluated
 * recursively. evalStr holds the constants on the current evaluation chain, so a constant that
 * reaches itself raises CyclicDefConstException, and an unknown name raises
 * UndefinedConstIdException. getThisSubstitute separately rewrites constant names inside a text
 * with their values.
 */
import java.util.ArrayList;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * A class to store the raw data of constants and to evaluate expressions using them.
 */

public class ConstantTable {
  private static final Exception UndefinedConstIdException = new UndefinedConstIdException();
  private static final Exception CyclicDefConstException = new CyclicDefConstException();
  /**
   * Precedence is the index divided by 2: '#' 0, '(' 1, ')' 2, '+' and '-' 3, '*' and '/' 4. Any
   * other token gives -1 and counts as an operand.
   */
  private static String operators = "##(())+-*/";
  /**
   * These supply the values of the names NumRows and NumCols; setDimension sets them.
   */
  static int numRows = 0, numCols = 0;

  
  private static ArrayList<RawConstants> tbl = new ArrayList<RawConstants>();
  private static int nConst = 0;

  private static ArrayList<String> evalStr = new ArrayList<String>();
  static void addConstant(RawConstants c){
    tbl.add(c);
    nConst++;
  }

  static void resetAll(){
    tbl = new ArrayList<RawConstants>();
    nConst = 0;
  }

  static String getId(int n){ 
    RawConstants r = tbl.get(n);
    if(r != null) return r.getId();
    return null;
  }
  
  static int getCount(){
    return nConst;
  }

  static String getValues(int n){
    RawConstants r = tbl.get(n);
    if(r != null) return r.getValues();
    return null;
  }
  static String getValue(int r, int s){
    if(r < tbl.size()) return tbl.get(r).getAValue(s);
    return null;
  }

  static RawConstants getConstant(int n){
    return tbl.get(n);
  }
  
  static int[] lookup(String id){
    int n = tbl.size();
    for(int i = 0; i < n; i++){
      RawConstants rc = tbl.get(i);
      rc.listLen();
      String thisId = rc.getId();
      // Matches a constant name followed by an optional numeric suffix. For a constant k, "k"
      // gives {i, 0}, and "k2" gives {i, 2} if value 2 exists. A bad suffix falls through to later
      // entries, and {-1, -1} means no match.
      if(id.startsWith(thisId)){
        String sidx = id.substring(thisId.length());
        if(sidx.equals("")) return new int[] {i, 0};
        try{
          int idx = Integer.parseInt(sidx);
          if(getValue(i, idx) == null) continue;
          return new int[] {i, idx};
        } catch (NumberFormatException e){
          continue;
        }
      }
    }
    return new int[] {-1, -1};
  }
  
  static void setDimension(int rows, int cols){
    numRows = rows; numCols = cols;
  }
  
  private static double getThisValue(String id) throws Exception {
    try{
      return Double.parseDouble(id);
    } catch (NumberFormatException e){
      // The special names are checked only after the token fails to parse as a number.
      if(id.equals("infinity")) return Double.MAX_VALUE;
      if(id.equals("NumRows")) return numRows;
      if(id.equals("NumCols")) return numCols;
      int[] idx = lookup(id);
      if(idx[0] >= 0){
        int ns = evalStr.size();
        // Meeting id again on the current chain means its definition depends on itself, as with a
        // = b + 1 and b = a.
        for(int i = 0; i < ns; i++){
          if(id.equals(evalStr.get(i))) throw CyclicDefConstException;
        }
        evalStr.add(id);
        String expr = getValue(idx[0], idx[1]);
        double value = interpretValueRec(expr);
        // only constants on the current evaluation path count as cyclic
        evalStr.remove(evalStr.size() - 1);
        return value;
      } else
        throw UndefinedConstIdException;
    }
  }

  static String interpret(String expr) throws Exception, UndefinedConstIdException {
    return "" + interpretValue(expr);
  }
  
  static String interpret(String base, String expr) throws Exception, UndefinedConstIdException {
    return ("" + interpretValue(base, expr));
  }
  
  static double interpretValue(String expr) throws Exception {
    evalStr = new ArrayList<String>();
    return interpretValueRec(expr);
  }
  
  static double interpretValue(String base, String expr) throws Exception {
    evalStr = new ArrayList<String>();
    // base is placed in evalStr in advance, so an expression that refers back to the constant
    // being defined is reported as cyclic.
    evalStr.add(base);
    return interpretValueRec(expr);
  }
  
  static double interpretValueRec(String expr) throws Exception {
    expr = expr.trim();
    try{
      return Double.parseDouble(expr);
    } catch (Exception e){
      // A leading minus becomes a subtraction from zero, so "-x" evaluates as 0 - x.
      if(expr.charAt(0) == '-') expr = "0" + expr;
      expr = expr.replaceAll("(?<!\\b[0-9.]{1,20}[eE])\\+", " + "); // not the sign of an exponent, as in 1e+3
      expr = expr.replaceAll("(?<!\\b[0-9.]{1,20}[eE])-", " - ");
      expr = expr.replace("/", " / ");
      expr = expr.replace("*", " * ");
      expr = expr.replace("(", " ( ");
      expr = expr.replace(")", " ) ");
      StringTokenizer sto = new StringTokenizer(expr, " ");
      Stack<String> postorder = new Stack<String>();
      Stack<Double> execute = new Stack<Double>();
      // '#' has the lowest precedence and marks the bottom of the operator stack, so the reducing
      // loops stop there.
      postorder.push("#");
      while(sto.hasMoreTokens()){
        String token = sto.nextToken();
        int lev = level(token);
        if(lev < 0){  // operand
          double value = getThisValue(token);
          execute.push(value);
        } else if(lev == 1){  // "("
          postorder.push(token);
        } else {  // ")" or operator
          // Applies the stacked operators of equal or higher precedence first, which keeps equal
          // operators left to right. For "8 - 3 - 2", the first '-' gives 5 when the second
          // arrives, and the end result is 3. A ')' reduces down to its '(' and then removes it.
          while(lev <= level(postorder.peek())){
            execute.push(execThis(postorder.pop(), execute.pop(), execute.pop()));
          }
          if(lev == 2){  // ")"
            postorder.pop();   // removing "(" 
          } else {
            postorder.push(token); // pushing the operator
          }
        }
      }
      while(!postorder.peek().equals("#")){
        execute.push(execThis(postorder.pop(), execute.pop(), execute.pop()));
      }
      return execute.pop();
    }
  }
  
  /**
   * Java evaluates the pops left to right, so the top of the value stack arrives first as the
   * right operand. Any operator other than +, - or * is treated as division.
   */
  private static double execThis(String o, double op2, double op1){
    switch(o){
    case "+" : return op1 + op2;
    case "-" : return op1 - op2;
    case "*" : return op1 * op2;
    }
    return op1/op2;
  }
  
  private static int level(String a){
    int lev = operators.indexOf(a);
    if(lev >= 0) lev /= 2;
    return lev;
  }
  
  
  /**
   * check if any constant in the table contains a given string.
   * @param a target string
   * @return true if one of the constants contains it.
   */
  static boolean isUsingConst(String a){
    for(RawConstants rc: tbl) {
      if(rc.contains(a)) return true;
    }
    return false;
  }
   
  /**
   * Getting one substitution from list of constant table
   * @param s specie string that probably contains constants defined in this table.
   * @return If a member of the table is found, apply recursively and return the resultant string.
   *         Otherwise return the given string as it is.
   */
  static String getThisSubstitute(String s){
    for(RawConstants rc: tbl){
      String constid = rc.getId();
      // The first constant whose name occurs in s is replaced, and the result is processed again
      // until no name is found. A single-valued constant replaces its plain name. A multi-valued
      // one replaces the first occurrence of its name followed by one of its value indices, and if
      // none occurs, s is returned unchanged.
      if(s.contains(constid)){
        // found a constid within specie name. 
        int num = rc.listLen();
        if(num == 1){
          return getThisSubstitute(s.replace(constid, rc.getAValue(0)));
        } else {
          try{
            for(int i = 0; i < num; i++){
              int idx = rc.getIndexOfValues(i);
              if(s.contains(constid + idx)) {
                return getThisSubstitute(s.replace(constid + idx, rc.getAValue(idx)));
              }
            }
            return s;
          } catch (NumberFormatException e){
            return s;
          }
        }
      }
    }
    return s;
  }
}
