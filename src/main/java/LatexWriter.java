/*
 * Builds a whole LaTeX document as one string from a parsed grid system. getLaTEX starts with a
 * preamble that takes its title, author and institute from the reader. It then appends each
 * enabled section in a fixed order (description, objects, constants, variations, regions,
 * transition rules, simulation parameters) and closes with \end{document}. Only the header and the
 * description read the XMLReader passed in; the other sections read static tables such as
 * ObjectTable, ConstantTable, RegionTable, GenericRuleTable and SimulationPars. Private helpers
 * rewrite the rule notation's brackets, multiplicities and location codes as LaTeX math.
 */
import java.util.ArrayList;

public class LatexWriter {

    /**
     * Shortcut that enables all seven sections.
     */
    static String getLaTEX(XMLReader reader) {
        return getLaTEX(reader, true, true, true, true, true, true, true);
    }

    /**
     * The method body fixes the section order, not the parameter order: constSect comes first in
     * the list, yet constants are written after the objects table.
     */
    static String getLaTEX(XMLReader reader, boolean constSect, boolean descSect, boolean objSect, boolean regSect,
            boolean ruleSect, boolean simSect, boolean varSect) {
        String rep = printLatexHeader(reader);
        if (descSect) {
            rep += description(reader);
        }
        if (objSect) {
            rep += objectTableToLatex();
        }
        if (constSect) {
            rep += constantsToLatex();
        }
        if (varSect) {
            rep += variationsToLatex();
        }
        if (regSect) {
            rep += regionsToLatex();
        }
        if (ruleSect) {
            rep += transitionRulesToLatex();
        }
        if (simSect) {
            rep += simulationParsToLatex();
        }
        rep += printLatexFooter();
        return rep;
    }

    /**
     * Appends a newline so that the next piece starts a new source line.
     */
    static String prn(String s) {
        return s + "\n";
    }

    /**
     * Identity helper: unlike prn it adds no newline, so the next piece continues the same line.
     */
    static String pr(String s) {
        return s;
    }

    static String description(XMLReader reader) {
        String rep = prn("\\section{Description}");
        // The description text goes in unescaped, so any LaTeX special characters in it are read
        // by LaTeX.
        rep += reader.descPart.getTextContent();
        return rep;
    }

    /**
     * Writes one two-column row per object, each followed by \hline, in ObjectTable index order;
     * ids and descriptions are not escaped.
     */
    static String objectTableToLatex() {
        String rep = prn("\\section{Objects}");
        int n = ObjectTable.getObjectsCount();
        rep += prn("\\begin{table}");
        rep += prn("\\begin{centering}");
        rep += prn("\\begin{tabular}{|l|l|}");
        rep += prn("\\hline");
        rep += prn("Object Id & Description \\\\");
        rep += prn("\\hline");
        for (int i = 0; i < n; i++) {
            rep += prn(ObjectTable.getObjectId(i) + " & " + ObjectTable.getObjectDesc(i) + "\\\\");
            rep += prn("\\hline");
        }
        rep += prn("\\end{tabular}");
        rep += prn("\\end{centering}");
        rep += prn("\\end{table}");
        return rep;

    }

    static String constantsToLatex() {
        String rep = prn("\\section{Constants}");
        int n = ConstantTable.getCount();
        for (int i = 0; i < n; i++) {
            RawConstants rc = ConstantTable.getConstant(i);
            int num = rc.listLen();
            int offset = 0;
            // A null or empty first value means the shown index range starts at 1 instead of 0.
            if (rc.getAValue(0) == null || rc.getAValue(0).equals("")) {
                offset = 1;
            }
            // Example: four values with an empty first one give offset 1 and last 3, printed as
            // (x=1..3); a single non-empty value gives offset 0 and last 0, so it takes the
            // plain-assignment branch.
            int last = (rc.getAValue(0) == null) ? num : num - 1; // index of the last element
            // Plain constants only remove their brackets (one value) or turn them into set braces
            // (a list). Formula constants also show * as \times and append the evaluated values
            // formatted with Utils.plain3.
            if (!rc.isForm()) {
                if (last == offset) {
                    rep += prn("$" + rc.getId() + " = "
                            + rc.getValues().replace("[", "").replace("]", "") + "$ \\\\");
                } else {
                    rep += prn("$" + rc.getId() + "\\vartag{x}, (x=" + offset + ".." + last + ")"
                            + " = "
                            + rc.getValues().replace("[", "\\{").replace("]", "\\}") + "$ \\\\");
                }
            } else {
                if (last == offset) {
                    try {
                        rep += prn("$" + rc.getId() + " = " + rc.getValues().replace("*", " \\times ") + " = "
                                + rc.getActualValues(Utils.plain3) + "$"
                                + " \\\\");
                    } catch (Exception e) {
                        // When evaluation fails the constant is left out of the output and only a
                        // prompt is raised.
                        Utils.prompt("Error in getting actual values");
                    }
                } else {
                    try {
                        rep += prn("$" + rc.getId() + "\\vartag{x}, (x=" + offset + ".." + last + ")"
                                + " = "
                                + rc.getValues().replace("[", "\\{").replace("]", "\\}").replace("*", " \\times ")
                                + " \\\\\n ~~~~~~~~~~= "
                                + rc.getActualValues(Utils.plain3).replace("[", "\\{").replace("]", "\\}") + "$ \\\\");
                    } catch (Exception e) {
                        Utils.prompt("Error in getting actual values");
                    }
                }
            }
        }
        return rep;
    }

    /**
     * Each variation prints as id = {range items separated by commas}, one per line.
     */
    static String variationsToLatex() {
        String rep = prn("\\section{Variations}");
        int count = VarRangeTable.getCount();
        for (int i = 0; i < count; i++) {
            VarRange v = VarRangeTable.getVariation(i);
            rep += pr("$" + v.getId() + " = ");
            rep += pr(Utils.bracketed(v.getRangeArray(), "\\{", "\\}", ", "));
            rep += prn("$ \\\\");
        }
        return rep;
    }

    /**
     * Writes one TikZ figure per region: an outline of numCols by numRows cells at 0.1 units per
     * cell, then one gray square per cell of the region. Any exception ends the loop, keeps the
     * figures already written and appends a marker line.
     */
    static String regionsToLatex() {
        String rep = prn("\\section{Regions}");
        try {
            int n;
            n = RegionTable.getCount();
            for (int i = 0; i < n; i++) {
                rep += "\\begin{figure}[!htb]\n";
                rep += "\\centering\n";
                rep += "\\begin{tikzpicture}[scale=1]\n";
                // \rectpath draws a 0.09-unit square from the current point, which leaves a gap
                // inside each 0.1 cell between neighbouring filled squares.
                rep += "\\def\\rectpath{-- ++(0.09,0) -- ++(0,-0.09) -- ++(-0.09,0) -- cycle}\n";
                rep += rect(0, 0, 0.1 * ConstantTable.numCols, 0.1 * ConstantTable.numRows);

                Region r = RegionTable.getRegion(i);
                r.getNShapes();
                rep += "%%%%%%%%%%%% reg#" + i + ": " + r.getId() + "  %%%%%%%%%%\n";

                ArrayList<Cell> cells = r.getCellList();
                for (Cell c : cells) {
                    // The cell's c value is passed as x and its r value as y, each scaled by 0.1.
                    rep += box(c.c * 0.1, c.r * 0.1, 0.1);
                }
                rep += "\\end{tikzpicture}\n";
                rep += prn("\\caption{" + r.getId() + "}");
                rep += "\\end{figure}\n";
            }
        } catch (Exception e) {
            rep += prn("catched in regionToLatex!!!");
        }
        return rep;
    }

    /**
     * y and the height are negated so the shape extends downward in TikZ coordinates, and both
     * lengths shrink by 0.01. Example: rect(0, 0, 2.0, 1.0) has corners (0,0), (1.99,0),
     * (1.99,-0.99) and (0,-0.99) before formatting with Utils.plain2.
     */
    static String rect(double x, double y, double wx, double wy) { // x,y - top left corner wx,yw - lengths
        wx = wx - 0.01;
        wy = wy - 0.01;
        y = -y;
        wy = -wy;
        return "\\draw (" + Utils.plain2.format(x) + "," + Utils.plain2.format(y) + ")"
                + " -- (" + Utils.plain2.format(x + wx) + "," + Utils.plain2.format(y) + ")"
                + " -- (" + Utils.plain2.format(x + wx) + "," + Utils.plain2.format(y + wy) + ")"
                + " -- (" + Utils.plain2.format(x) + "," + Utils.plain2.format(y + wy) + ")"
                + " -- cycle;\n";
    }

    static String rect(double x, double y, double w) {
        return rect(x, y, w, w);
    }

    /**
     * Only the corner reaches the output; the fixed-size \rectpath gives the square its extent, so
     * the size arguments change nothing.
     */
    static String box(double x, double y, double wx, double wy) { // x,y - top left corner of the filled cell
        y = -y;
        wy = -wy;
        return "\\fill[color=lightgray]" + "(" + Utils.plain2.format(x) + "," + Utils.plain2.format(y) + ") \\rectpath;\n";
    }

    static String box(double x, double y, double w) {
        return box(x, y, w, w);
    }

    /**
     * Builds the label that opens a rule: for each variable, a comma-separated \forall clause
     * binding it to its range id, then the bold rule id. A rule with no variables keeps the label
     * inline; a rule with variables continues on a new indented line.
     */
    private static String ruleIdToLatex(GenericRule thisRule) {
        String id = thisRule.getId();
        String retid = "";
        int nvar = thisRule.getVarsCount();
        for (int i = 0; i < nvar; i++) {
            if (i > 0) {
                retid += ", ";
            }
            retid += "\\forall {\\vartag{ " + thisRule.getOneVar(i) + " } \\in " + thisRule.getVarRangeId(i) + "}";
        }
        if (retid.equals("")) {
            return  " \\mathbf{" + bracketToLatex(id) + "}" + ": ~";
        } else {
            return  retid + ".~ \\mathbf{" + bracketToLatex(id) + "}" + ":\\\\~~~~~";
        }
    }

    /**
     * For each generic rule, writes the optional description, then a math block: reactants, an
     * annotated \xrightarrow, products, and a promoter|inhibitor bracket. It ends with an "if id
     * \in assoc(...)" line.
     */
    static String transitionRulesToLatex() {
        String rep = prn("\\section{Transition Rules}");
        int nrules = GenericRuleTable.getGenRuleCount();
        for (int i = 0; i < nrules; i++) {
            GenericRule genRule = GenericRuleTable.getGenRule(i);
            if (!genRule.getDesc().equals("")) {
                rep += "\\{" + genRule.getDesc() + "\\}\\\\\n";
            }
            String id = bracketToLatex(genRule.getId());
            rep += "%%%%-------------------------Rule " + i + "------------------------\n";
            rep += prn("$");
            rep += prn(ruleIdToLatex(genRule));
            rep += pr(bracketToLatex(genRule.getReactantsAsMs()));
            rep += prn(" \\xrightarrow");
            boolean gmode = genRule.getDurationExpon();
            String gstr_rate = genRule.getDurationRate();
            boolean dfr = genRule.durationFromRate();
            // Unless the duration comes from the rate, it goes into the optional argument below
            // the arrow, with ",M" marking exponential sampling. A deterministic duration written
            // 1 or 1/1 is left out.
            if (!dfr) {
                if (gmode) {
                    rep += pr("[" + bracketToLatex(gstr_rate) + ",M]");
                } else {
                    if (gstr_rate.equals("1") || gstr_rate.equals("1/1")) {
                        rep += pr("");
                    } else {
                        rep += pr("[" + bracketToLatex(gstr_rate) + "]");
                    }
                }
            }
            String str_rate = genRule.getRate();
            if (gmode && dfr) { // duration is sampled exponentially, taken from the rate as mean value
                rep += pr("{" + bracketToLatex(str_rate) + ",M}");
            } else {
                // The required argument above the arrow is always written, even when empty, since
                // \xrightarrow needs one.
                if (str_rate.equals("1") || str_rate.equals("1/1") || str_rate.equals("1/(1)")) {
                    rep += pr("{}");
                } else if (!str_rate.equals("1")) {
                    rep += pr("{" + bracketToLatex(str_rate) + "}");
                }
            }

            ArrayList<String[]> multis = genRule.getProducts();
            // An empty product list prints \lambda, which matches the empty case of toLatex.
            if (multis.size() == 0) {
                rep += "\\lambda";
            } else {
                rep += prn(toLatex(multis));
            }

            ArrayList<String[]> multis1 = genRule.getPromoters();
            ArrayList<String[]> multis2 = genRule.getInhibitors();
            if (multis1.size() != 0 || multis2.size() != 0) {
                // Promoters and inhibitors share one bracket, split by |. When that text is longer
                // than 80 characters it moves to its own indented line.
                String zz = pr(" [ ~~ " + toLatex(multis1) + " ~~ | ~~ " + toLatex(multis2) + " ]");
                if (zz.length() > 80) {
                    rep += "\\\\\n~~~~~~~~~~~~~~~~~ " + zz;
                } else {
                    rep += "~~" + zz;
                }
            }
            rep += prn("$");
            rep += prn("\\\\");
            rep += prn("if $" + id);
            String mem = genRule.getAssociations();
            rep += prn("\\in");
            // "global" and "all" get fixed names; a value that already starts with [ is kept as it
            // is, and any other value goes through bracketToLatex.
            if (mem.equals("global")) {
                rep += pr("assoc(G_E)");
            } else {
                if (mem.equals("all")) {
                    rep += pr("assoc(AllLocals)");
                } else {
                    rep += pr("assoc(" + (mem.startsWith("[") ? mem : bracketToLatex(mem)) + ")");
                }
            }
            rep += prn(".\n$\n\\\\\\\\");
        }
        return rep;
    }

    /**
     * Each entry is [element], [element, multiplicity] or [element, multiplicity, location code].
     * A multiplicity of 1 never shows as an exponent. When the element contains ':', the exponent
     * is placed before the colon. Only three-element entries add the ~~ spacer and a locLatex
     * subscript; entries longer than three add nothing.
     */
    static String toLatex(ArrayList<String[]> ms) {
        int n = ms.size();
        String strn = "";
        for (int i = 0; i < n; i++) {
            String[] v = ms.get(i);

            String first = Utils.square2LatexAngle(v[0]);
            String second = v.length > 1 ? Utils.square2LatexAngle(v[1]) : "";
            switch (v.length) {
                case 1:
                    strn += "{" + first + "}";
                    break;
                case 2:
                    if (v[1].equals("1")) {
                        strn += "{" + first + "}";
                    } else {
                        strn += "{" + first + "^{" + second + "}" + "}";
                    }
                    break;
                case 3:
                    if (v[1].equals("1")) // multiplicity 1
                    {
                        strn += "{" + first;
                    } else // multiplicity 'mult'
                    {
                        if (first.contains(":")) {
                            strn += "{" + first.replace(":", "^{" + second + "}:");
                        } else {
                            strn += "{" + first + "^{" + second + "}";
                        }
                    }
                    strn += Utils.square2LatexAngle(locLatex(v[2])) + "} ~~ ";
                    break;

            }
        }
        // An empty list, or entries that produced no text, become \lambda.
        if (strn.equals("")) {
            strn = " \\lambda ~~ ";
        }
        return strn;
    }

    /**
     * Decodes a location code by its first character. "0" alone gives _E. Codes starting with 1, 2
     * or 3 drop their first two characters and need at least two. Example: "2 3 4" becomes
     * _{(3,4)}, with square brackets for 1, parentheses for 2 and a bare subscript for 3. Any
     * other code passes through unchanged.
     */
    private static String locLatex(String s) {
        if (s.equals("")) {
            return "";
        } else if (s.equals("0")) {
            return "_E";
        } else if (s.charAt(0) == '1') {
            return "_{[" + s.substring(2).replace(" ", ",") + "]}";
        } else if (s.charAt(0) == '2') {
            return "_{(" + s.substring(2).replace(" ", ",") + ")}";
        } else if (s.charAt(0) == '3') {
            return "_{" + s.substring(2) + "}";
        } else {
            return s;
        }
    }

    /**
     * Rewrites the parenthesised multiset notation as math. ",(" and "))" become < and > so that a
     * nested location survives the removal of the other parentheses, and ")(" separates terms.
     * Example: "(a,2,(3,4))" becomes {a}^{2}_{\vartag{3,4}}, and "(a,2)(b,1)" becomes
     * {a}^{2}~~{b}. On any exception the string is returned with only the first replacements
     * applied.
     */
    private static String bracketToLatex(String z) {
        try {
            z = z.replace("infinity", "\\infty").replace("[", " \\vartag{").replace("]", "}");

            String s = z.replace(",(", ",<").replace("))", ">)");
            String[] t = new String[1];
            if (!s.contains(")(")) {
                t[0] = s.replace("(", "").replace(")", "");
            } else {
                t = s.replace(")(", "##").replace("(", "").replace(")", "").split("##");
            }
            String retval = "";
            int j = 0;
            for (int i = 0; i < t.length; i++) {
                if (t[i].trim().equals("")) {
                    continue;
                }
                if (j > 0) {
                    retval += "~~";
                }
                j++;
                if (!t[i].contains(",")) {
                    retval += t[i];
                } else {
                    String[] u = t[i].split(",");
                    if (!u[1].equals("1")) {
                        retval += "{" + u[0] + "}^{" + u[1] + "}";
                    } else {
                        retval += "{" + u[0] + "}";
                    }
                    if (u.length == 3) {
                        retval += "_{" + u[2].replace("<", "\\vartag{").replace(">", "}") + "}";
                    }
                    if (u.length == 4) {
                        retval += "_{" + u[2].replace("<", "\\vartag{") + "," + u[3].replace(">", "}") + "}";
                    }
                }

            }
            return retval;
        } catch (Exception e) {
            return z;
        }

    }

    /**
     * Composes prose from SimulationPars. A time slice of zero or less is reported as unquantized,
     * formatMode 0 as plain multiset and any other value as tabular. bytimeview chooses time-based
     * over iteration-based reporting intervals.
     */
    static String simulationParsToLatex() {
        String rep = prn("\\section{Simulation Parameters}");
        rep += pr("Simulation will be held in no more than " + SimulationPars.maxIter + " iterations ");
        rep += prn("and no more than " + SimulationPars.timeLimit + " time units. ");
        if (SimulationPars.timeSlice > 0.0) {
            rep += prn("The time will be quantized into units of " + Utils.plain5.format(SimulationPars.timeSlice) + " time units. ");
        } else {
            rep += prn("The time will not be quantized. ");
        }
        rep += pr("During running the simulation its progress will ");
        if (SimulationPars.simProgress) {
            rep += prn("be shown.");
        } else {
            rep += prn("not be shown.");
        }

        rep += pr("The state of simulation to be shown is ");

        if (SimulationPars.formatMode == 0) {
            rep += pr("in plain multiset format, ");
        } else {
            rep += pr("tabular format, ");
        }

        if (SimulationPars.bytimeview) {
            rep += pr("regularly every " + SimulationPars.steptview);
            rep += prn(" time unit(s) starting from time = " + SimulationPars.starttview + ".");
        } else {
            rep += pr("regularly every " + SimulationPars.stepview);
            rep += prn(" iteration(s), starting from iteration no " + SimulationPars.startview + ".");
        }

        if (SimulationPars.omegaTable) {
            rep += prn("Also, its current mega table will be shown.");
        }
        return rep;
    }

    /**
     * Preamble for the llncs class: it loads tikz for the region figures and defines \vartag,
     * which wraps its argument in angle brackets and is used by the rule and constant helpers.
     * Reader values are inserted unescaped.
     */
    static String printLatexHeader(XMLReader reader) {
        String rep = prn("\\documentclass{llncs}");
        rep += prn("\\usepackage[top=3cm, bottom=3cm, left=3cm, right=3cm]{geometry} ");
        rep += (prn("\\usepackage{amsmath,amsfonts}"));
        rep += (prn("\\usepackage{graphicx}"));
        rep += (prn("\\usepackage{subfigure}"));
        rep += prn("\\usepackage{tikz}");
        rep += (prn("\\newcommand{\\vartag}[1]{\\langle #1 \\rangle}"));
        rep += (prn("\\title{" + reader.getGridName() + "}"));
        rep += (prn("\\author{" + reader.getAuthorName() + "}"));
        rep += (prn("\\institute{" + reader.getAuthorInstitution() + "}"));
        rep += (prn("\\begin{document}"));
        rep += (prn("\\maketitle"));
        rep += (prn("\\setcounter{secnumdepth}{4}"));
        rep += (prn("\\begin{center}Vers: \\today\\end{center} "));
        return rep;
    }

    static String printLatexFooter() {
        return (prn("\\end{document}"));
    }
}
