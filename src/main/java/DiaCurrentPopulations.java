/*
 * Shows the current count of each actual displayed object, one instant of what the chart plots
 * and the textual output prints. It only reads the grid, so it must be opened while no thread is
 * stepping the simulation (the animation opens it while paused).
 */
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

public class DiaCurrentPopulations extends javax.swing.JDialog {

    /**
     * Builds the table from one call to configToArray. row[0] is the iteration shown in the
     * header, and each entry from index 2 on is a count paired with the title at the same index.
     * Index 1 is not read here, since the time comes from Grid.currentTime instead.
     */
    public DiaCurrentPopulations(java.awt.Frame parent, boolean modal, Configuration config) {
        super(parent, modal);
        initComponents();
        Utils.moveTopProportedScreen(this);
        int[] row = config.configToArray(SimulationPars.getTimeScale());
        String[] titles = DisplayObjectTable.actualDataTitles();
        // Two or fewer entries mean there is nothing to list, so the header says so and the table
        // gets no rows.
        header.setText("Iteration: " + row[0] + "    Time: " + Utils.plain4.format(Grid.currentTime)
                + (row.length > 2 ? "" : "    (no objects are displayed)"));
        // each title reads "<object> in <location>"
        Utils.setJTableSize(popTable, row.length - 2);
        for (int i = 2; i < row.length; i++) {
            // The part before " in " goes to the Object column and the part after it to the
            // Location column.
            String[] tmp = titles[i].split(" in ");
            popTable.setValueAt(tmp[0], i - 2, 0);
            popTable.setValueAt(tmp[1], i - 2, 1);
            popTable.setValueAt(row[i], i - 2, 2);
        }
    }

    private void initComponents() {
        header = new javax.swing.JLabel();
        javax.swing.JScrollPane jScrollPane1 = new javax.swing.JScrollPane();
        popTable = new javax.swing.JTable();
        javax.swing.JButton close = new javax.swing.JButton();

        // Closing the window disposes the dialog, the same as the Close button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Current populations");

        // No cell is editable, so the dialog only shows the snapshot taken in the constructor.
        popTable.setModel(new DefaultTableModel(new Object[][]{}, new String[]{"Object", "Location", "Count"}) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        // Columns stay in the order Object, Location, Count that the constructor fills.
        popTable.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(popTable);

        close.setText("Close");
        close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(header)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addComponent(close, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(header)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(close)
                .addContainerGap())
        );
        pack();
    }

    javax.swing.JLabel header;
    javax.swing.JTable popTable;
}
