/*
 * Edits one entry of a rule's object list, held as a String array {object id, quantity, location
 * code}. showData fills the object choice from ObjectTable and then loads either defaults or the
 * chosen entry; picking from the choice copies the id into the free-text field. On OK, every
 * combination the GenericRule expands from the id, the quantity and, where locations apply, the
 * location is checked. The location text is then turned into its stored code and the array is set
 * in place or appended. Delete removes the entry, and nothing is written on Cancel or after a
 * failed check.
 */
import java.awt.Choice;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/** This dialog allows for addition, editing or removal of one entry (object id,
 * quantity and location) of the reactants, products, promoters or inhibitors of a
 * Generic Rule. The entry is changed in the list given, which the rule holds. */
public class DiaMultiObjectsEdit extends JDialog {
	/**
	 * Rule whose combination helpers expand the id, quantity and location strings for checking.
	 */
	GenericRule gRule;
	/**
	 * The rule's own list, changed in place: OK sets or appends, Delete removes.
	 */
	ArrayList<String[]> mult;
	/**
	 * When false, the location fields are hidden and an edited entry keeps its old location code.
	 */
	boolean withLoc;
	/**
	 * Index of the entry being edited, or -1 when a new one is added.
	 */
	int norec = -1;

	/** This constructor is for adding a new entry.
	 * @param parent parent frame.
	 * @param modal modal
	 * @param gRule generic rule being edited
	 * @param mult list of entries {object id, quantity, location code} of the rule
	 * @param objListTbl table showing the list
	 * @param reader reader (model) instance
	 * @param withLoc true if the entries have a location (all but reactants) */
	public DiaMultiObjectsEdit(java.awt.Frame parent, boolean modal, GenericRule gRule,
			ArrayList<String[]> mult, JTable objListTbl, XMLReader reader, boolean withLoc) {
		super(parent, modal);
		initComponents();
		Utils.moveTopProportedScreen(this);
		this.gRule = gRule;
		this.mult = mult;
		this.withLoc = withLoc;
		showData();
		// When adding there is no entry to delete, so the button is hidden.
		delete.setVisible(false);
	}

	/** This constructor is for modifying or removing the entry n of the list.
	 * @param n entry number in the list; the other parameters are as above */
	public DiaMultiObjectsEdit(java.awt.Frame parent, boolean modal, GenericRule gRule,
			ArrayList<String[]> mult, JTable objListTbl, int n, XMLReader reader, boolean withLoc) {
		// The adding constructor runs first and fills in defaults; once norec is set, showData
		// runs again and replaces them with entry n.
		this(parent, modal, gRule, mult, objListTbl, reader, withLoc);
		norec = n;
		showData();
		delete.setVisible(true);
	}

	private void showData() {
		// The choice is emptied before it is refilled, because showData runs twice for an edited
		// entry.
		this.objChoice.removeAll();
		int nobj = ObjectTable.getObjectsCount();
		for (int i=0; i<nobj; i++)
			this.objChoice.add(ObjectTable.getObjectId(i));
		this.locLbl.setVisible(withLoc);
		this.locFld.setVisible(withLoc);
		this.locHint.setVisible(withLoc);
		// For a new entry the id field starts at the choice's current item and the quantity at 1,
		// while the location field stays empty.
		if (norec < 0) {
			this.objIdFld.setText(this.objChoice.getSelectedItem());
			this.quantFld.setText("1");
			return;
		}
		String[] arow = mult.get(norec);
		// Stored strings pass through square2Angle for display, and OK applies angle2Square on the
		// way back.
		this.objIdFld.setText(Utils.square2Angle(arow[0]));
		this.objChoice.select(arow[0]);
		this.quantFld.setText(Utils.square2Angle(arow[1]));
		this.locFld.setText(convert(Utils.square2Angle(arow[2])));
	}

	// display form of a location code, as in DiaRuleEdit
	private String convert(String s) {
		// A code is a digit, a space and the values, so substring(2) drops the digit and the
		// space. "0" gives [E], "1 2 3" gives [2,3], "2 -1 0" gives (-1,0) and "3 ab" gives L(ab);
		// an unknown digit yields the code followed by ???.
		if (s.equals(""))
			return "";
		if (s.equals("0"))
			return "[E]";
		if (s.charAt(0)=='1')
			return "["+s.substring(2).replace(" ", ",")+"]";
		if (s.charAt(0)=='2')
			return "("+s.substring(2).replace(" ", ",")+")";
		if (s.charAt(0)=='3')
			return "L("+s.substring(2)+")";
		return s+"???";
	}

	// [E], [r,c], (dr,dc) or L(linkid), with its values resolved
	private boolean legalLocation(String loc) {
		// Empty means no location.
		if (loc.equals("")||loc.equals("[E]"))
			return true;
		try {
			// For L(...), the text between the parentheses must be a link id that
			// RawLinkTable.lookup finds, that is, one with an index of 0 or more.
			if (loc.matches("L\\(.*\\)"))
				return RawLinkTable.lookup(loc.substring(2, loc.length()-1))>=0;
			// Both bracket forms are split on commas, and each part may be an expression that
			// interpretValue resolves, with the cast dropping any fraction. Fewer than two parts,
			// or a part that fails to resolve, throws and ends in false below.
			String[] vars = loc.substring(1, loc.length()-1).split(",");
			int row = (int)ConstantTable.interpretValue(vars[0]);
			int col = (int)ConstantTable.interpretValue(vars[1]);
			// An absolute [r,c] must lie on the grid: with 10 rows, r runs from 0 to 9.
			if (loc.matches("\\[.*\\]"))
				return (row>=0)&&(row<ConstantTable.numRows)&&(col>=0)&&(col<ConstantTable.numCols);
			// A relative (dr,dc) may point either way but by less than the grid size: with 10
			// rows, dr runs from -9 to 9.
			if (loc.matches("\\(.*\\)"))
				return (row>-ConstantTable.numRows)&&(row<ConstantTable.numRows)&&
					(col>-ConstantTable.numCols)&&(col<ConstantTable.numCols);
		} catch (Exception e) {}
		// Text in neither bracket form, and any exception caught above, ends here as illegal.
		return false;
	}

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        JLabel jLabel1 = new JLabel();
        this.objIdFld = new JTextField();
        this.objChoice = new Choice();
        JLabel jLabel2 = new JLabel();
        this.quantFld = new JTextField();
        this.locLbl = new JLabel();
        this.locFld = new JTextField();
        this.locHint = new JLabel();
        JButton accept = new JButton();
        JButton cancel = new JButton();
        this.delete = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Font style 1 is Font.BOLD.
        jLabel1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("Object Id:");

        this.objChoice.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                objChoiceItemStateChanged(evt);
            }
        });

        jLabel2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel2.setText("Quantity:");

        this.locLbl.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        this.locLbl.setText("Location:");

        this.locHint.setText("empty, [E], [r,c], (dr,dc) or L(link id)");

        accept.setText("OK");
        accept.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acceptActionPerformed(evt);
            }
        });

        cancel.setText("Cancel");
        cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelActionPerformed(evt);
            }
        });

        this.delete.setText("Delete");
        this.delete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(this.locLbl))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(this.objIdFld, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.objChoice, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addComponent(this.quantFld, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.locFld, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.locHint)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(accept)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.delete)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(this.objIdFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.objChoice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(this.quantFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.locLbl)
                    .addComponent(this.locFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(this.locHint)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(accept)
                    .addComponent(cancel)
                    .addComponent(this.delete))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>

	private void objChoiceItemStateChanged(ItemEvent evt) {
		// Picking an object copies its id into the text field, where it can still be changed by
		// hand.
		this.objIdFld.setText(this.objChoice.getSelectedItem());
	}

	private void acceptActionPerformed(ActionEvent evt) {
		// The id is stored in the form angle2Square returns, and every combination the rule
		// expands it into must be a known object id; the first unknown one stops the save.
		String id = Utils.angle2Square(this.objIdFld.getText().trim());
		for (String comb: gRule.getAllCombinationStrings(id)) {
			if (ObjectTable.lookupObject(comb)<0) {
				Utils.prompt("this object Id (or a combination of it) is an unknown object id!");
				return;
			}
		}

		String quant = Utils.angle2Square(this.quantFld.getText().trim());
		// A blank quantity is taken as 1.
		if (quant.equals(""))
			quant = "1";
		try {
			// The result is not used: a quantity for which getAllCombinationDoubles throws is
			// refused.
			gRule.getAllCombinationDoubles(quant);
		} catch (Exception e) {
			Utils.prompt("This quantity string (or a combination of it) is illegal!");
			return;
		}

		String locat = "";
		if (withLoc) {
			// All spaces are removed before conversion, so "[ 1, 2 ]" is checked and coded as
			// "[1,2]".
			locat = Utils.angle2Square(this.locFld.getText().replace(" ", ""));
			for (String loc: gRule.getAllCombinationStrings(locat)) {
				if (!legalLocation(loc)) {
					Utils.prompt("Illegal location value/information (or its combination).");
					return;
				}
			}
		}

		// location codes: "" none, "0" [E], "1 r c" [r,c], "2 dr dc" (dr,dc), "3 id" L(id)
		String code = "";
		// Without location fields an edited entry keeps its old code, and a new one gets "". [E]
		// is tested before the general [ case, which would otherwise turn it into "1 E". For
		// example, "[2,3]" becomes "1 2 3" and "L(ab)" becomes "3 ab", while empty text matches no
		// case and stays "".
		if (!withLoc && norec >= 0)
			code = mult.get(norec)[2];
		else if (locat.equals("[E]"))
			code = "0";
		else if (locat.startsWith("["))
			code = "1 "+locat.substring(1, locat.length()-1).replace(",", " ");
		else if (locat.startsWith("("))
			code = "2 "+locat.substring(1, locat.length()-1).replace(",", " ");
		else if (locat.startsWith("L("))
			code = "3 "+locat.substring(2, locat.length()-1);
		String[] newdata = {id, quant, code};
		// Editing replaces the array at the same index, so the entry keeps its place; a new entry
		// goes to the end of the list.
		if (norec >= 0)
			mult.set(norec, newdata);
		else
			mult.add(newdata);
		dispose();
	}

	private void cancelActionPerformed(ActionEvent evt) {
		dispose();
	}

	private void deleteActionPerformed(ActionEvent evt) {
		// Only an answer of 1 from askYesNo deletes and closes; any other answer leaves the dialog
		// open and the list unchanged.
		if (Utils.askYesNo("Are you really want to delete this entry?", 0) == 1) {
			mult.remove(norec);
			dispose();
		}
	}

	// Variables declaration - do not modify
	JButton delete;
	JTextField locFld;
	JLabel locHint;
	JLabel locLbl;
	Choice objChoice;
	JTextField objIdFld;
	JTextField quantFld;
	// End of variables declaration
}
