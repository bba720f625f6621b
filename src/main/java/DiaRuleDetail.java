/*
 * Displays the eight values of one rule as labelled, non-editable text fields. The constructor
 * first builds the layout, which creates one label and one field for each entry of NAMES. It then
 * copies seven values from the caller's array into the fields, and puts the association text,
 * after Utils.square2Angle, into the eighth. The labels form a right-aligned column beside a
 * stretching column of fields, with a Close button under both that disposes the dialog.
 */
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Shows one actual rule, a row of the editor's "Actual Rules" table: its id, reactants, products,
 * promoters, inhibitors, rate and duration, with the association of its generic rule. Read only.
 */
public class DiaRuleDetail extends JDialog {

    /**
     * Order matters: entry i labels fields[i], and the first seven entries line up with v[0] to
     * v[6]. The length of this array also sizes fields.
     */
    static final String[] NAMES = {"RuleId:", "Reactants:", "Products:", "Promoters:",
        "Inhibitors:", "Rate:", "Duration:", "Associations:"};

    public DiaRuleDetail(Frame parent, boolean modal, String[] v, String associations) {
        super(parent, modal);
        // Must come before the loop below. The fields array exists from its initializer, but its
        // elements stay null until initComponents creates them.
        initComponents();
        Utils.moveTopProportedScreen(this);
        // v needs at least seven entries (id through duration, in NAMES order); a shorter array
        // throws ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < 7; i++) {
            fields[i].setText(v[i]);
        }
        // Only the associations pass through Utils.square2Angle; the other seven values are shown
        // exactly as given.
        fields[7].setText(Utils.square2Angle(associations));
    }

    private void initComponents() {
        JButton close = new JButton();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Actual rule");

        close.setText("Close");
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        GroupLayout.ParallelGroup labelCol = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup fieldCol = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = layout.createSequentialGroup().addContainerGap();
        // one row of a bold label and a read-only field for each item of the rule
        for (int i = 0; i < NAMES.length; i++) {
            JLabel label = new JLabel(NAMES[i]);
            label.setFont(new Font("Tahoma", 1, 11));
            fields[i] = new JTextField();
            fields[i].setEditable(false);
            labelCol.addComponent(label);
            // Preferred width 400 with no upper bound, so the fields widen with the dialog while
            // the labels keep their size.
            fieldCol.addComponent(fields[i], GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE);
            rows.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                    addComponent(label).
                    addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                    addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        }
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(layout.createSequentialGroup().
                        addContainerGap().
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).
                        addGroup(layout.createSequentialGroup().
                                addGroup(labelCol).
                                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                addGroup(fieldCol)).
                        addComponent(close)).
                        addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(rows.
                        addGap(12, 12, 12).
                        addComponent(close).
                        addContainerGap()));

        pack();
    }

    JTextField[] fields = new JTextField[NAMES.length];
}
