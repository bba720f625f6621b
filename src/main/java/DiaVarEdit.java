/*
 * Lets the user add a variable to a generic rule, or rename, rebind or delete one, keeping the
 * rule and the variable table in step so that row i shows variable i. The first constructor fills
 * the range choice from VarRangeTable and hides Delete; the second runs it, then loads variable n
 * and shows Delete. OK checks, in order, that a range exists, that the name is well-formed, not
 * reserved and not taken, and that the rule has an id. It then writes the rule and the table
 * together and closes. Delete asks for confirmation, with a warning when the variable still
 * appears in the rule.
 */
import java.awt.Choice;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/** This dialog allows for addition, editing or removal of one variable of a
 * Generic Rule, bound to a variation range. Both the rule and the variable
 * table of the rule editor are changed. */
public class DiaVarEdit extends JDialog {
	/**
	 * Row i must stay aligned with variable i of gRule, since norec indexes both.
	 */
	JTable variationTbl;
	GenericRule gRule;
	JTextField ruleIdFld;
	/**
	 * -1 while adding; otherwise the index of the edited variable in both gRule and variationTbl.
	 * OK sets it to the new row after an addition.
	 */
	int norec = -1;

	/** This constructor is for adding a new variable.
	 * @param parent parent frame.
	 * @param modal modal
	 * @param variationTbl table of the rule's variables ("&lt;var&gt;", range id)
	 * @param gRule generic rule being edited
	 * @param ruleIdFld field of the rule id (without its variables) */
	public DiaVarEdit(java.awt.Frame parent, boolean modal, JTable variationTbl,
			GenericRule gRule, JTextField ruleIdFld) {
		super(parent, modal);
		initComponents();
		Utils.moveTopProportedScreen(this);
		this.variationTbl = variationTbl;
		this.gRule = gRule;
		this.ruleIdFld = ruleIdFld;
		int n = VarRangeTable.getCount();
		// A Choice selects the first item added, so a range is preselected whenever any exist.
		for (int i=0; i<n; i++)
			this.rangeChoice.add(VarRangeTable.getVariation(i).getId());
		showValues();
		// There is nothing to delete yet while adding.
		delete.setVisible(false);
	}

	/** This constructor is for modifying or removing the variable n.
	 * @param n variable number (row of variationTbl); the other parameters are as above */
	public DiaVarEdit(java.awt.Frame parent, boolean modal, JTable variationTbl,
			GenericRule gRule, JTextField ruleIdFld, int n) {
		// Delegating first fills the range choice, so the select below has items to match.
		this(parent, modal, variationTbl, gRule, ruleIdFld);
		norec = n;
		this.varFld.setText(gRule.getOneVar(n));
		this.rangeChoice.select(gRule.getVarRangeId(n));
		// Called again because a programmatic select on a Choice fires no item event, so the
		// listener won't refresh the label.
		showValues();
		delete.setVisible(true);
	}

	private void showValues() {
		// v may be null; the label is then blanked.
		VarRange v = VarRangeTable.getVariation(this.rangeChoice.getSelectedItem());
		this.valuesLbl.setText(v == null ? "" : Utils.curlBracketed(v.getRangeArray()));
	}

	// true if the variable still appears in the rule
	private boolean used(String var) {
		// A variable is referenced in square brackets. For x the search text is "[x]", looked for
		// in the rule body, its duration or rate, and its associations.
		String v = "["+var+"]";
		return gRule.containString(v) || gRule.getDurationRate().contains(v)
				|| gRule.getAssociations().contains(v);
	}

    /**
     * Builds the form: the name field and range choice sit beside bold labels, the values of the
     * chosen range show under the choice, and OK, Cancel and Delete sit below.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        JLabel jLabel1 = new JLabel();
        this.varFld = new JTextField();
        JLabel jLabel2 = new JLabel();
        this.rangeChoice = new Choice();
        this.valuesLbl = new JLabel();
        JButton accept = new JButton();
        JButton cancel = new JButton();
        this.delete = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jLabel1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("Variable:");

        jLabel2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel2.setText("Range:");

        this.valuesLbl.setText(" ");

        this.rangeChoice.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rangeChoiceItemStateChanged(evt);
            }
        });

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
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.varFld, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.rangeChoice, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.valuesLbl, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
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
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(this.varFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel2)
                    .addComponent(this.rangeChoice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(this.valuesLbl)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(accept)
                    .addComponent(cancel)
                    .addComponent(this.delete))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>

	private void rangeChoiceItemStateChanged(ItemEvent evt) {
		showValues();
	}

	private void acceptActionPerformed(ActionEvent evt) {
		String var = this.varFld.getText().trim();
		String range = this.rangeChoice.getSelectedItem();
		// getSelectedItem is null only when the choice is empty, that is when no variation range
		// is defined.
		if (range == null) {
			Utils.prompt("define a variation range first.");
			return;
		}
		// the variable becomes an attribute name of the rule in the model file
		if (!var.matches("[A-Za-z][A-Za-z0-9_]*") || var.matches("id|enabled|rate|duration|mode")) {
			Utils.prompt("use a name made of a letter followed by letters or digits, "
					+"other than id, enabled, rate, duration or mode.");
			return;
		}
		// Skipping norec lets an edit keep its own name; while adding, norec is -1 and every
		// variable is checked.
		for (int i=0; i<gRule.getVarsCount(); i++) {
			if (i != norec && gRule.getOneVar(i).equals(var)) {
				Utils.prompt("this variable is already used in this rule.");
				return;
			}
		}
		// without a rule id before them, the variables are lost when the model is read again
		if (this.ruleIdFld.getText().equals("")) {
			Utils.prompt("set the rule Id first.");
			return;
		}
		// The new row index is taken as the last table row, relying on the table rows and the
		// rule's variables having the same count.
		if (norec < 0) {
			gRule.addOneVariable(var, range);
			Utils.addRowJTable(this.variationTbl);
			norec = this.variationTbl.getRowCount()-1;
		} else {
			String old = gRule.getOneVar(norec);
			// Asks only when the name changes and the old one is still referenced; a reply other
			// than 1 cancels without changing anything. Changing just the range never asks.
			if (!var.equals(old) && used(old) && Utils.askYesNo(
					"<"+old+"> is still used in this rule. Rename it anyway?", 0) != 1)
				return;
			gRule.updateOneVariable(norec, var, range);
		}
		// Written in both cases, for example "<x>" in column 0 and the range id in column 1.
		this.variationTbl.setValueAt("<"+var+">", norec, 0);
		this.variationTbl.setValueAt(range, norec, 1);
		dispose();
	}

	private void cancelActionPerformed(ActionEvent evt) {
		dispose();
	}

	private void deleteActionPerformed(ActionEvent evt) {
		// Reachable only in edit mode, since Delete is hidden while adding, so norec is not -1
		// here.
		String var = gRule.getOneVar(norec);
		String msg = used(var) ? "<"+var+"> is still used in this rule. Delete it anyway?"
				: "Are you really want to delete this variable?";
		// 1 is the reply that proceeds, as in the rename check.
		if (Utils.askYesNo(msg, 0) == 1) {
			gRule.deleteOneVariable(norec);
			// Removing row norec keeps the table aligned with the rule's remaining variables.
			Utils.deleteJTableRow(this.variationTbl, norec, 2);
			dispose();
		}
	}

	// Variables declaration - do not modify
	JButton delete;
	Choice rangeChoice;
	JLabel valuesLbl;
	JTextField varFld;
	// End of variables declaration
}
