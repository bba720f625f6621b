/*
 * Edits one entry of ConstantTable through the reader. The first constructor prepares an empty
 * form for a new constant. The second also loads constant nSel and records its id, form and list
 * length, which Accept compares with the new content to choose between adding, updating in place,
 * or deleting and adding again. Accept refuses an empty or clashing id and an empty value list,
 * and for a numeric formula it requires every value to pass interpretValue. Delete removes the
 * constant under its recorded id once confirmed.
 */
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/** Adds a new constant or constant list, or edits or deletes an existing one.
 * A constant used by a rule or by another constant keeps its id and cannot be deleted. */
public class DiaNewConstant extends JDialog {
    XMLReader reader;
    String oldId = null;    // null when a new constant is added
    /**
     * Form of the edited constant as loaded: true for a numeric formula, false for text.
     */
    boolean oldForm;
    /**
     * Number of values the edited constant had; together with oldId and oldForm it decides between
     * update and replace on Accept.
     */
    int oldLen;

    public DiaNewConstant(Frame parent, boolean modal, XMLReader reader) {
        super(parent, modal);
        initComponents();
        Utils.moveTopProportedScreen(this);
        this.reader = reader;
        // A new constant starts as a numeric formula.
        formula.setSelected(true);
        delete.setVisible(false);
    }

    public DiaNewConstant(Frame parent, boolean modal, XMLReader reader, int nSel) {
        this(parent, modal, reader);
        setTitle("Edit Constant");
        RawConstants rc = ConstantTable.getConstant(nSel);
        oldId = rc.getId();
        oldForm = rc.isForm();
        oldLen = rc.listLen();
        constId.setText(oldId);
        // The values appear as ConstantTable.getValues renders them, and Accept later splits them
        // on commas.
        constValues.setText(ConstantTable.getValues(nSel));
        formula.setSelected(oldForm);
        text.setSelected(!oldForm);
        // The box is ticked only for a list of more than one value whose first value has index 0,
        // so a single constant always shows it unticked.
        fromZero.setSelected(oldLen > 1 && rc.getIndexOfValues(0) == 0);
        delete.setVisible(true);
        // The constant counts as used if GenericRuleTable or ConstantTable reports a use of its
        // id.
        boolean isInUse = GenericRuleTable.isUsingThisConst(oldId) || ConstantTable.isUsingConst(oldId);
        constId.setEditable(!isInUse);
        delete.setEnabled(!isInUse);
    }

    private void initComponents() {
        ButtonGroup buttonGroup1 = new ButtonGroup();
        JLabel jLabel1 = new JLabel();
        JLabel jLabel2 = new JLabel();
        constId = new JTextField();
        constValues = new JTextField();
        formula = new JRadioButton();
        text = new JRadioButton();
        fromZero = new JCheckBox();
        accept = new JButton();
        cancel = new JButton();
        delete = new JButton();

        // The group makes the two form buttons mutually exclusive.
        buttonGroup1.add(formula);
        buttonGroup1.add(text);

        // Closing the window disposes it just as Cancel does, with nothing written.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("New Constant");
        setResizable(false);

        jLabel1.setText("Constant Id:");
        jLabel2.setText("Value(s):");
        constValues.setToolTipText("one value, or the values of a list separated by commas");
        formula.setText("numeric formula");
        text.setText("text");
        fromZero.setText("list index starts at 0");

        accept.setText("Accept");
        accept.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acceptActionPerformed(evt);
            }
        });

        cancel.setText("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        delete.setText("Delete");
        delete.addActionListener(new ActionListener() {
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
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(constId, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                            .addComponent(constValues)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(formula)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(text)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(fromZero))))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(delete)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(accept)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(constId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(constValues, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(formula)
                    .addComponent(text)
                    .addComponent(fromZero))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(delete)
                    .addComponent(cancel)
                    .addComponent(accept))
                .addContainerGap())
        );
        pack();
    }

    private void acceptActionPerformed(ActionEvent evt) {
        String id = constId.getText();
        // Values are split on commas and trimmed, so "1, 2 ,3" gives 1, 2 and 3, while the id
        // itself is used untrimmed.
        String[] values = constValues.getText().split(",");
        for (int i = 0; i < values.length; i++)
            values[i] = values[i].trim();
        boolean isFormula = formula.isSelected();
        // The checks run in order, and the first one that fails prompts and leaves the dialog
        // open.
        if (id.equals("")) {
            Utils.prompt("enter an Id for the constant");
            return;
        }
        // ConstantTable.lookup also matches prefixes, so the ids are compared one by one
        for (int i = 0; i < ConstantTable.getCount(); i++) {
            // An edited constant may keep its own id, and any other exact match is a clash.
            if (!id.equals(oldId) && ConstantTable.getId(i).equals(id)) {
                Utils.prompt("the Id " + id + " is already used by another constant");
                return;
            }
        }
        // The whole text is tested, because splitting an empty string still yields one element,
        // "".
        if (constValues.getText().trim().equals("")) {
            Utils.prompt("enter at least one value");
            return;
        }
        // Only formulas are evaluated, and each value must pass interpretValue, which also
        // receives the id; text values are stored as typed.
        for (int i = 0; isFormula && i < values.length; i++) {
            try {
                ConstantTable.interpretValue(id, values[i]);
            } catch (Exception e) {
                Utils.prompt("illegal expression: " + values[i]);
                return;
            }
        }
        // A new constant is added. An edit that keeps the same id and form is updated in place,
        // unless a text list is cut down to one value. For example, a text list of 3 values edited
        // to one value (oldLen 3) is deleted and added again, while a single text value edited to
        // another single value is updated.
        if (oldId == null)
            reader.addRawConstant(id, values, isFormula, fromZero.isSelected());
        else if (id.equals(oldId) && isFormula == oldForm && (isFormula || values.length > 1 || oldLen == 1))
            reader.updateRawConstant(id, values, isFormula, fromZero.isSelected());
        else {
            // updateRawConstant finds the entry by its new id, so a renamed constant is replaced;
            // so is one that changes form, or a text list cut to one value
            reader.deleteConstant(oldId);
            reader.addRawConstant(id, values, isFormula, fromZero.isSelected());
        }
        dispose();
    }

    private void deleteActionPerformed(ActionEvent evt) {
        // Only an answer of 1 deletes and closes; the button is visible only for an edited
        // constant, so oldId is set here.
        if (Utils.askYesNo("Are you sure to delete the constant " + oldId + "?", 0) == 1) {
            reader.deleteConstant(oldId);
            dispose();
        }
    }

    JTextField constId;
    JTextField constValues;
    JRadioButton formula;
    JRadioButton text;
    JCheckBox fromZero;
    JButton accept;
    JButton cancel;
    JButton delete;
}
