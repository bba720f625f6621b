/*
 * Shows one membrane at the current point of a run: its objects (available and committed), its
 * pending reactions and its links. It only reads the grid, so it is opened while nothing steps the
 * simulation: from the paused animation (a click on a cell, or outside the grid for the
 * environment) and from the editor's trace table.
 */
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

public class DiaTraceAnimation extends javax.swing.JDialog {

    public DiaTraceAnimation(java.awt.Frame parent, boolean modal, Configuration config) {
        // Shows Grid.global rather than a cell of the grid.
        this(parent, modal, config, Grid.global);
    }

    public DiaTraceAnimation(java.awt.Frame parent, boolean modal, Configuration config, int row, int col) {
        // row and col must lie within Grid.local, or the array access throws before the dialog is
        // created.
        this(parent, modal, config, Grid.local[row][col]);
    }

    public DiaTraceAnimation(java.awt.Frame parent, boolean modal, Configuration config, Membrane membrane) {
        super(parent, modal);
        // The tables exist only after initComponents, so it runs before any row is filled.
        initComponents();
        Utils.moveTopProportedScreen(this);
        // The time uses the plain4 format; the iteration number is shown as is.
        header.setText("Membrane " + membrane.getId() + "    Time: " + Utils.plain4.format(Grid.currentTime)
                + "    Iteration: " + Grid.currentIter);

        // event objects are hidden, as in the editor's trace table
        for (int k = 0; k < Grid.objAllCount; k++) {
            // Scans every object index of the grid and lists only those this membrane holds, so
            // the row order follows the grid's object numbering.
            if (membrane.getObjectOccurence(k) > 0 && !ObjectTable.isEventObject(Grid.objId(k))) {
                // The returned value less one is used as the index of the row just appended.
                int n = Utils.addRowJTable(objTable) - 1;
                objTable.setValueAt(Grid.objId(k), n, 0);
                objTable.setValueAt(membrane.avail.occur(k), n, 1);
                objTable.setValueAt(membrane.commited.occur(k), n, 2);
                // The last column shows getObjectOccurence itself, the same count that decided
                // whether the row appears.
                objTable.setValueAt(membrane.getObjectOccurence(k), n, 3);
            }
        }

        // there is no list of pending reactions before the run is initialised
        Omega[] omegas = membrane.omegas == null ? new Omega[0] : membrane.omegas.toArray();
        // This table is sized once to the number of pending reactions and filled by index. The
        // other two tables instead grow one row per entry.
        Utils.setJTableSize(omegaTable, omegas.length);
        for (int i = 0; i < omegas.length; i++) {
            omegaTable.setValueAt(Utils.plain3.format(omegas[i].finishTime), i, 0);
            omegaTable.setValueAt(Utils.plain3.format(omegas[i].startTime), i, 1);
            // The rule number is shown as the rule's id from RuleTable.
            omegaTable.setValueAt(RuleTable.getId(omegas[i].ruleNo), i, 2);
            omegaTable.setValueAt(omegas[i].times, i, 3);
            omegaTable.setValueAt(omegas[i].linkMemAssocToString(), i, 4);
        }

        for (LinkSet l : membrane.links.linksets) {
            // Only the first l.count items of linkitem are listed.
            for (int p = 0; p < l.count; p++) {
                LinkItem it = l.linkitem[p];
                int n = Utils.addRowJTable(linkTable) - 1;
                linkTable.setValueAt(l.id, n, 0);
                // The linked cell, shown as row and column, for example "[2,3]".
                linkTable.setValueAt("[" + it.r + "," + it.c + "]", n, 1);
                linkTable.setValueAt(it.prop, n, 2);
                // This link's share of the set's total weight: weights 1 and 3 give 0.25 and 0.75
                // before formatting.
                linkTable.setValueAt(Utils.plain3.format(it.prop / l.sumprop), n, 3);
            }
        }
    }

    /**
     * Builds an empty table with the given column names whose cells can't be edited.
     */
    private javax.swing.JTable readOnlyTable(String... columns) {
        javax.swing.JTable t = new javax.swing.JTable();
        t.setModel(new DefaultTableModel(new Object[][]{}, columns) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        // With reordering off, view column indices equal model indices. The setValueAt calls in
        // the constructor take view indices, so they land in the intended columns.
        t.getTableHeader().setReorderingAllowed(false);
        return t;
    }

    private void initComponents() {
        header = new javax.swing.JLabel();
        javax.swing.JScrollPane objPane = new javax.swing.JScrollPane();
        javax.swing.JScrollPane omegaPane = new javax.swing.JScrollPane();
        javax.swing.JScrollPane linkPane = new javax.swing.JScrollPane();
        // The column order here fixes the indices the constructor writes to: 0 to 3 for objects
        // and links, 0 to 4 for reactions.
        objTable = readOnlyTable("Object", "Available", "Committed", "Total");
        omegaTable = readOnlyTable("Finish time", "Start", "Rule", "#", "Links");
        linkTable = readOnlyTable("Link", "To", "Weight", "Share");
        javax.swing.JButton close = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Membrane trace");

        objPane.setBorder(javax.swing.BorderFactory.createTitledBorder("Objects"));
        objPane.setViewportView(objTable);
        omegaPane.setBorder(javax.swing.BorderFactory.createTitledBorder("Pending reactions"));
        omegaPane.setViewportView(omegaTable);
        linkPane.setBorder(javax.swing.BorderFactory.createTitledBorder("Links"));
        linkPane.setViewportView(linkTable);

        close.setText("Close");
        close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // All three tables share one stretching width; Close is aligned to the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(header)
                    .addComponent(objPane, GroupLayout.DEFAULT_SIZE, 480, Short.MAX_VALUE)
                    .addComponent(omegaPane, GroupLayout.DEFAULT_SIZE, 480, Short.MAX_VALUE)
                    .addComponent(linkPane, GroupLayout.DEFAULT_SIZE, 480, Short.MAX_VALUE)
                    .addComponent(close, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        // Objects and reactions start 150 pixels high and links 110; all three take extra height
        // when the dialog grows.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(header)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(objPane, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(omegaPane, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(linkPane, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(close)
                .addContainerGap())
        );
        pack();
    }

    javax.swing.JLabel header;
    javax.swing.JTable objTable;
    javax.swing.JTable omegaTable;
    javax.swing.JTable linkTable;
}
