/*
 * Static helpers used across the program: character-class checks, color-name lookup, bracketed and
 * multiset string building, row handling for JTables backed by DefaultTableModel, Swing dialogs
 * for messages, confirmations and file choice, text saving, and window centering. The class also
 * holds shared number formats and builds the uniform, exponential and log-factorial tables once,
 * when it is first loaded.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class Utils {
	static String sepDir = File.separator;
	
	/**
	 * Must stay declared before unirand, because static fields initialize in textual order and
	 * UniRand sizes its table from this value while it is constructed.
	 */
	static int MAXRANDN = 18743; // prime size of the tables of random variates
	static String EOL = System.getProperty("line.separator");
	
	static DecimalFormat plain1 = new DecimalFormat("0.0");
	static DecimalFormat plain2 = new DecimalFormat("0.00");
	static DecimalFormat plain3 = new DecimalFormat("0.000");
	static DecimalFormat plain4 = new DecimalFormat("0.0000");
	static DecimalFormat plain5 = new DecimalFormat("0.00000");
	
	/**
	 * Parallel to colorVal, so the name at index i maps to the color at index i; both arrays must
	 * keep the same order and length, 25 entries each.
	 */
	static String[] colorTable = {"red","green","blue","yellow","magenta","orange","cyan","pink",
		"black","gray01",
		"gray02",
		"gray03",
		"dark gray",
		"gray05",
		"gray06",
		"gray07",
		"gray",
		"gray09",
		"gray10",
		"gray11",
		"light gray",
		"gray13",
		"gray14",
		"gray15",
		"white",
		};
	
	static Color[] colorVal = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, 
		Color.MAGENTA, Color.ORANGE, Color.CYAN, Color.PINK, Color.BLACK, new Color(15,15,15), new Color(31,31,31), 
		new Color(47,47,47), new Color(63,63,63),new Color(79,79,79), new Color(95,95,95),new Color(111,111,111),
        new Color(127,127,127), new Color(143,143,143), new Color(159,159,159), new Color(175,175,175),
		new Color(191,191,191), new Color(207,207,207), new Color(223,223,223), new Color(239,239,239),
        Color.WHITE,
		};
	static Color defColorSel = new Color(57,105,138);
	
	static ExpRand exprand = new ExpRand();
	static UniRand unirand = new UniRand();
	/**
	 * Constructing SumLogTbl fills its static log-factorial table, so the table is ready once
	 * Utils has loaded.
	 */
	static SumLogTbl sLogTbl = new SumLogTbl();
	
	static
	String toAlphaNumeric(String s) {
		char[] x = s.toLowerCase().toCharArray();
		// Walks backward so that removing a character from s does not shift indices still to be
		// checked. The test reads the lowercased copy but cuts the original, so uppercase letters
		// survive: "A-b" becomes "Ab".
		for (int i= x.length-1; i>=0; i--) {
			if ((x[i] >= '0' && x[i] <= '9') || 
			(x[i] >= 'a' && x[i] <= 'z') || x[i]=='_');
			else s = s.substring(0,i)+s.substring(i+1);
		}
		return s;
	}
	
	static
	Color lookupColor(String col) {
	  for (int i =0; i<colorVal.length; i++) {
		  if (col.equals(colorTable[i])) return colorVal[i];
	  }
	  // Matching is case-sensitive, so "Red" or any unknown name falls back to black.
	  return Color.BLACK;
	}
	
	static
    boolean isAlphaNumeric(String s) {
	   // An empty string returns true because the loop never runs; uppercase letters pass because
	   // of the lowercasing.
	   boolean valid = true;
	   char[] x = s.toLowerCase().toCharArray();
	   for (int i= x.length-1; i>=0; i--) {
		   if ((x[i] >= '0' && x[i] <= '9') || 
		      (x[i] >= 'a' && x[i] <= 'z') || (x[i]=='_'));
		   else {     // x[i] is not an alphanumeric character
			   return false;
		   }
	   }
	   return valid;
    }
	
	static
	boolean isAlphabetic(String s) {
		   boolean valid = true;
		   char[] x = s.toLowerCase().toCharArray();
		   for (int i= x.length-1; i>=0; i--) {
			   if ((x[i] >= 'a' && x[i] <= 'z') || (x[i]=='_'));
			   else {     // x[i] is not an alphabetic character
				   return false;
			   }
		   }
		   return valid;
	    }
	
	static 
	String bracketed(String[] s, String lbr, String rbr, String sep) {
		// For example, {"a","b"} with "[", "]" and "," gives "[a,b]"; an empty array gives just
		// the two brackets.
		String retstr = lbr;
		for (int i=0;i<s.length;i++) {
			if (i>0) {retstr += sep;}
			retstr += s[i];
		}
		return retstr + rbr;
	}
	
	static
    String squareBracketed(String[] s) {
    	return bracketed(s,"[","]",",");
    }
	
	static
	String curlBracketed(String[] s) {
		return bracketed(s,"{","}",",");
	}
	
	static
	String arcBracketed(String[] s) {
		return bracketed(s,"(",")",",");
	}
	
	static
	String square2Angle(String s) {
		return s.replace("[","<").replace("]",">");
	}
	
	static
	String square2LatexAngle(String s) {
		return s.replace("["," \\vartag{").replace("]","}");
	}
	
	static
	String angle2Square(String s) {
		return s.replace("<","[").replace(">","]");
	}
	
	static
	String toMultiset(ArrayList<String[]> v) {
		String strn = "";
		for (String[] w : v) {
			// Entries of any other length are skipped; a one-element entry gets count 1, so
			// {"x[1]"} becomes "(x<1>,1)".
			switch(w.length) {
			case 1: strn = strn +"("+square2Angle(w[0])+",1)"; break;
			case 2: strn = strn + "(" + square2Angle(w[0]) + "," + square2Angle(w[1]) + ")"; break;
			case 3: strn = strn + "(" +square2Angle(w[0]) + "," + square2Angle(w[1]) + locStr(square2Angle(w[2])) + ")"; break;
			}
		}
		return strn;
	}
	
	/**
	 * The first character selects the format, and substring(2) drops it along with the separator
	 * after it: "1 a b" gives ",[a,b]", "2 a b" gives ",(a,b)", "3 a" gives ",a" and "0" gives
	 * ",[E]"; any other string is returned unchanged.
	 */
	private static String locStr(String s) {
		if (s.equals("")) return "";
		if (s.equals("0")) return ",[E]";
		else if (s.charAt(0)=='1') return ",["+s.substring(2).replace(" ",",")+"]";
		else if (s.charAt(0)=='2') return ",("+s.substring(2).replace(" ",",")+")";
		else if (s.charAt(0)=='3') return ","+s.substring(2);
		else return s;
	}
	
	static
	void deleteJTableRow(JTable tbl, int sel, int ncol) {
		int i,j;
		int n = tbl.getRowCount();
	    DefaultTableModel t = (DefaultTableModel) tbl.getModel();
		// Copies each later row up one position across the first ncol columns, then drops the last
		// row; when sel is the last row, nothing is copied.
		for (i=sel+1; i<n; i++) {
			for (j=0;j<ncol; j++) tbl.setValueAt(tbl.getValueAt(i, j),i-1, j);
		}
		t.setRowCount(n-1);
	}
	
	static
	void setJTableSize(JTable tbl, int n) {
	    DefaultTableModel t = (DefaultTableModel) tbl.getModel();
		t.setRowCount(n);
	}
	
	static
	int getJTableSize(JTable tbl) {
	    DefaultTableModel t = (DefaultTableModel) tbl.getModel();
		return t.getRowCount();
	}

	static
	int addRowJTable(JTable tbl) {
		DefaultTableModel t = (DefaultTableModel) tbl.getModel();
		int n = t.getRowCount();
		// Returns the new row count, which is the added row's index plus one.
		t.setRowCount(++n);
		return n;
	}
	
	static
	void prompt(String s) {
		JOptionPane.showMessageDialog(null,s);
	}
	
	static
	int askYesNo(String somethingToConfirm, int def) {
		Object[] options = {"No", "Yes"};
		// Returns 0 for "No", 1 for "Yes" and JOptionPane.CLOSED_OPTION (-1) if the dialog is
		// closed; def is the index of the preselected button.
		int n = JOptionPane.showOptionDialog(null,somethingToConfirm,"Warning!",
		        JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE,null,options,options[def]);
		
		return n;
	}
	
	static
    String[] loadFromFile (String fileName, String dirName, String ext) {
		String[] retfd = new String[2];
	    int returnVal;
		File nf;
		
        JFileChooser fc = new JFileChooser(dirName);
        MyFileFilter filter = new MyFileFilter(new String[]{ext});
        fc.setFileFilter(filter);
        fc.setAcceptAllFileFilterUsed(false);
        returnVal = fc.showDialog(null,"Load");
        if (returnVal == JFileChooser.APPROVE_OPTION) {
           nf = fc.getSelectedFile();
           fileName = nf.getName(); dirName = nf.getParent();
           // Returned as {file name, directory}, the reverse of choosingFile's {directory, file
           // name}; null when the user does not approve.
           retfd[0] = fileName;
           retfd[1] = dirName;
           return retfd;
        } else return null;
	} 
	
	// Writes the text v to the file fileName in directory dirName; false, after telling the user, when it could not
    static
    boolean doSaveText(String dirName, String fileName, String v) {
        Writer writer = null;
        boolean saved = false;
    	try {
            File file = new File(dirName + Utils.sepDir + fileName);
            writer = new BufferedWriter(new FileWriter(file));
            writer.write (v);
            // Set only after the write returns; a failure while closing in the finally block
            // resets it to false.
            saved = true;
        } catch (FileNotFoundException x) {
            System.out.println("File Not Found");
        } catch (IOException e) {
          e.printStackTrace();
          System.out.println("IO Error when writing");
        } finally {
            try {
               if (writer != null) {
                  writer.close();
               }
            } catch (IOException exception) {
               System.out.println("Error in closing after writing");
               saved = false;
            }
        }
        if (!saved) prompt("The text could not be saved to " + fileName);
        return saved;
    }
    static String[] choosingFile(String currentDir) {
    	int returnVal;
    	int n=0;
 		String dirN = currentDir; String fileN = "";
 		// Repeats only while the user picks "Retry another file" (index 2) on the overwrite
 		// prompt; a file that does not exist yet leaves n at 0 and ends the loop at once.
 		do {
 		     n = 0;
 		     JFileChooser fc = new JFileChooser(dirN);
   		     returnVal = fc.showDialog(null,"Save As");
		     if (returnVal != JFileChooser.APPROVE_OPTION) {
			    return null;
		     }
		     File nf = fc.getSelectedFile(); fileN = nf.getName(); dirN = nf.getParent();
		     File f = new File(dirN+sepDir+fileN);
		     if (f.exists()) {
			     Object[] options = {"Yes","Cancel", "Retry another file"};
			     n = JOptionPane.showOptionDialog(null,
			     "This file is already existing, overwrite it?",
			     "Saving to " + fileN,
			     JOptionPane.YES_NO_CANCEL_OPTION,
			     JOptionPane.QUESTION_MESSAGE,
			     null,
			     options,
			     options[2]);
		     }
 		} while (n == 2);
 		
 		// n is 0 for a new file or for "Yes"; "Cancel" (1) or closing the prompt (-1) returns
 		// null.
 		if (n == 0) {
            String[] v = new String[2];
            v[0] = dirN; v[1] = fileN;
            return v;
 		}
 		else {
 			return null;
 		}
    }

	
	static 
	void exit(String s) {
		System.out.println(s);
		// Ends the whole JVM with status 0 after printing s.
		System.exit(0);
	}
	
	static
    void moveTopProportedScreen(Window myframe) {
        //Centers the frame on the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        double w = screenSize.getWidth();
        double h = screenSize.getHeight();
        Dimension scz = myframe.getSize(); double w1 = scz.getWidth(); double h1 = scz.getHeight();
        // A window larger than the screen gets a negative offset.
        int posx = (int) ((w - w1) / 2.0d);
        int posy = (int) ((h - h1) / 2.0d);
        myframe.setLocation(new Point(posx, posy));
      }
		
}
