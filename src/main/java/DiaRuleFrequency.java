/*
 * Shows a dialog whose read-only two-column table lists rule ids and how often each was executed,
 * switching between a generic-rule view and an actual-rule view. One button toggles the view, and
 * its label is the only record of which view is next. Counts come from the static RuleTable and
 * GenericRuleTable. The generic view adds each actual rule's counter to the counter of its generic
 * rule.
 */
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

/**
 * Display the rule frequency either in terms of generic rules, or actual rules.
 */
public class DiaRuleFrequency extends JDialog {

    private JButton jButton1;
    JTable jTable1;

    /**
     * Open it as a dialog
     */
    public DiaRuleFrequency(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        Utils.moveTopProportedScreen(this);
        // The dialog opens on the generic view, so the button is relabelled afterwards to offer
        // the actual view.
        showGenericFreq();
        jButton1.setText("Show as Actual Rules");
    }

    private void initComponents() {

        JScrollPane jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        JButton Close = new JButton();
        jButton1 = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);


        jTable1.setModel(new DefaultTableModel(
                new Object[][]{},
                new String[]{
                    "Rule ID", "Executed"
                }) {

                    // Both columns are read-only; the table is filled only from code.
                    boolean[] canEdit = new boolean[]{
                        false, false
                    };

                    @Override
                    public boolean isCellEditable(int rowIndex, int columnIndex) {
                        return canEdit[columnIndex];
                    }
                });
        jTable1.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(jTable1);

        Close.setText("Close");
        Close.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                CloseActionPerformed(evt);
            }
        });

        jButton1.setText("Show as Generic Rules");
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 436, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jButton1)
                .addGap(18, 18, 18)
                .addComponent(Close))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 502, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(Close)
                .addComponent(jButton1)))
        );

        pack();
    }

    private void CloseActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // The label names the view the press will show, and it is swapped after filling so the
        // next press shows the other view.
        if (jButton1.getText().equals("Show as Generic Rules")) {
            showGenericFreq();
            jButton1.setText("Show as Actual Rules");
        } else {
            showActualRuleFreq();
            jButton1.setText("Show as Generic Rules");
        }
    }

    void showGenericFreq() {
        // freqGen has one slot per generic rule, so every non-negative generic number from
        // RuleTable must be below n.
        int n = GenericRuleTable.getGenRuleCount();
        long[] freqGen = new long[n];
        int m = RuleTable.getCount();
        for (int i = 0; i < m; i++) {
            int t = RuleTable.getGenericRuleNo(i);
            // Actual rules with a negative generic number are left out of the generic view. For
            // example, rules mapped to generic 0 with counters 4 and 6 give freqGen[0] = 10, and
            // with generic rule 0's own counter of 2 its row shows 12.
            if (t >= 0) {
                freqGen[t] += RuleTable.getCounter(i);
            }
        }

        Utils.setJTableSize(jTable1, n);
        for (int i = 0; i < n; i++) {
            jTable1.setValueAt(Utils.square2Angle(GenericRuleTable.getGenRule(i).getId()), i, 0);
            jTable1.setValueAt(GenericRuleTable.getGenRule(i).counter + freqGen[i], i, 1);
        }
    }

    void showActualRuleFreq() {
        // Lists every actual rule with its own counter, without any aggregation.
        int n = RuleTable.getCount();
        Utils.setJTableSize(jTable1, n);
        for (int i = 0; i < n; i++) {
            jTable1.setValueAt(RuleTable.getId(i), i, 0);
            jTable1.setValueAt(RuleTable.getCounter(i), i, 1);
        }
    }
}
