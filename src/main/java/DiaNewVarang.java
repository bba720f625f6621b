/*
 * Edits a variation range, an id plus a comma-separated list of distinct alphanumeric values,
 * written through XMLReader as an add, update or delete. The short constructor builds an empty
 * form; the longer one runs it, loads the range at row nSel of VarRangeTable, and asks
 * GenericRuleTable itself whether any rule uses the id. Accept validates the id first and then the
 * values, stopping at the first problem with a prompt and leaving the dialog open. Delete asks for
 * confirmation first, and a null oldId is what marks a new range throughout.
 */
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/** Adds a new variation range, or edits or deletes an existing one. A range that
 * is used by a rule keeps its id and cannot be deleted; its values may change. */
public class DiaNewVarang extends JDialog {
    /**
     * Model that receives the add, update and delete calls.
     */
    XMLReader reader;
    String oldId = null;    // null when a new range is added

    public DiaNewVarang(Frame parent, boolean modal, XMLReader reader) {
        super(parent, modal);
        initComponents();
        Utils.moveTopProportedScreen(this);
        this.reader = reader;
        // A new range has nothing to delete, so the button stays hidden until the edit constructor
        // shows it.
        delete.setVisible(false);
    }

    /**
     * The values are joined back with commas so that the field reads the same way Accept parses
     * it. An in-use range gets a read-only id and a disabled Delete, but its values stay editable.
     */
    public DiaNewVarang(Frame parent, boolean modal, XMLReader reader, int nSel) {
        this(parent, modal, reader);
        setTitle("Edit Variation Range");
        VarRange v = VarRangeTable.getVariation(nSel);
        oldId = v.getId();
        rangeId.setText(oldId);
        rangeValues.setText(String.join(",", v.getRangeArray()));
        delete.setVisible(true);
        boolean isInUse = GenericRuleTable.isUsingThisVar(oldId);
        rangeId.setEditable(!isInUse);
        delete.setEnabled(!isInUse);
    }

    private void initComponents() {
        JLabel jLabel1 = new JLabel();
        JLabel jLabel2 = new JLabel();
        rangeId = new JTextField();
        rangeValues = new JTextField();
        accept = new JButton();
        cancel = new JButton();
        delete = new JButton();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("New Variation Range");
        setResizable(false);

        jLabel1.setText("Range Id:");
        jLabel2.setText("Values:");
        rangeValues.setToolTipText("the values separated by commas");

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
                            .addComponent(rangeId, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                            .addComponent(rangeValues)))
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
                    .addComponent(rangeId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(rangeValues, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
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
        String id = rangeId.getText();
        // split(",") drops trailing empty pieces, so "a,b," gives a and b, while "a,,b" or ",a"
        // keep an empty piece that the loop below rejects; an empty field gives one empty piece
        // and is rejected too.
        String[] values = rangeValues.getText().split(",");
        if (id.equals("")) {
            Utils.prompt("enter an Id for the range");
            return;
        }
        if (!Utils.isAlphaNumeric(id)) {
            rangeId.setText(Utils.toAlphaNumeric(id));
            Utils.prompt("use only alphanumeric characters for its Id");
            return;
        }
        // Skipping the lookup when id equals oldId lets an edited range keep its own id; oldId is
        // null for a new range, so the lookup always runs. An index of 0 or more means the id is
        // taken.
        if (!id.equals(oldId) && VarRangeTable.lookup(id) >= 0) {
            Utils.prompt("the Id " + id + " is already used by another range");
            return;
        }
        for (int i = 0; i < values.length; i++) {
            // Each value is trimmed in place, so the duplicate check and the stored values both
            // see the trimmed text; for example "a, b" stores a and b.
            values[i] = values[i].trim();
            if (values[i].equals("") || !Utils.isAlphaNumeric(values[i])) {
                Utils.prompt("enter alphanumeric values separated by commas");
                return;
            }
        }
        // A set keeps one copy of each value, so a smaller size means repeats: "x,y,x" gives a set
        // of 2 against 3 values. The comparison is case-sensitive, as String equality is.
        if (new HashSet<String>(Arrays.asList(values)).size() < values.length) {
            Utils.prompt("each value may appear only once");
            return;
        }
        // Unlike the object dialog, an edited range is always written back, even when nothing
        // changed.
        if (oldId == null)
            reader.addNewVarRange(id, values);
        else reader.updateVarRange(oldId, id, values);
        dispose();
    }

    private void deleteActionPerformed(ActionEvent evt) {
        // Only an answer of 1 deletes and closes the dialog.
        if (Utils.askYesNo("Are you sure to delete the range " + oldId + "?", 0) == 1) {
            reader.deleteVarRange(oldId);
            dispose();
        }
    }

    /**
     * Assigned in initComponents before either constructor uses them.
     */
    JTextField rangeId;
    JTextField rangeValues;
    JButton accept;
    JButton cancel;
    JButton delete;
}
