/*
 * Edits one data set: the table lists its object locations, Add opens DiaAddNewInitObj for a new
 * location, and a second click on a selected row or Enter opens it for that row. After each of
 * these modal dialogs closes, the table is rebuilt from the ScenarioConfig, which the dialog has
 * changed itself. All three constructors end in the one taking a ScenarioConfig, so a new data set
 * is first appended by ScenarioTable.addNewScenario and then handled like any other. Accept checks
 * and writes the id and description. Cancel on a new data set takes it out of ScenarioTable again,
 * and out of the reader too if a location was added.
 */
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Dialog for one data set (scenario): its id, its description and the locations
 * holding its initial objects. Each location is added, edited or deleted through
 * DiaAddNewInitObj, which writes to the model at once; the id and the description
 * are written when the dialog is accepted.
 */
public class DiaInitialObjectSetting extends JDialog {

    /**
     * Model that receives the rename on Accept and the removal on Cancel of a new data set; it is
     * also passed to each DiaAddNewInitObj.
     */
    XMLReader reader;
    /**
     * The data set being shown; the location dialogs change it directly, so the table is rebuilt
     * from it after each of them rather than edited.
     */
    ScenarioConfig scen;
    /**
     * True only when the first constructor created the data set, which tells Cancel to delete it.
     */
    boolean newEntry = false;
    /**
     * Set once Add has raised the location count, which tells Cancel that the reader has to delete
     * this new data set as well.
     */
    boolean written = false;

    /** This constructor is for creating a new data set.
     * @param parent parent frame.
     * @param reader reader (model) instance
     * @param modal modal */
    public DiaInitialObjectSetting(Frame parent, XMLReader reader, boolean modal) {
        // The new data set is appended to ScenarioTable before the dialog is built, so Cancel has
        // to undo that.
        this(parent, reader, ScenarioTable.addNewScenario(), modal);
        newEntry = true;
        // The note that location changes survive Cancel is hidden here, because Cancel drops a new
        // data set entirely.
        note.setVisible(false);
    }

    /** This constructor is for editing a data set by its number.
     * @param parent parent frame.
     * @param reader reader (model) instance
     * @param scenNo number in the Scenario Table, 0 for the common data
     * @param modal modal */
    public DiaInitialObjectSetting(Frame parent, XMLReader reader, int scenNo, boolean modal) {
        this(parent, reader, ScenarioTable.getScenario(scenNo), modal);
    }

    /** This constructor is for editing an existing data set.
     * @param parent parent frame.
     * @param reader reader (model) instance
     * @param scen the data set
     * @param modal modal */
    public DiaInitialObjectSetting(Frame parent, XMLReader reader, ScenarioConfig scen, boolean modal) {
        // The components must exist before the fields below are filled, so initComponents runs
        // first.
        super(parent, modal);
        initComponents();
        Utils.moveTopProportedScreen(this);
        this.reader = reader;
        this.scen = scen;
        idFld.setText(scen.getId());
        descFld.setText(scen.getDesc());
        // For the default data set both fields are locked, and Accept skips writing its id and
        // description.
        if (scen.isDefault()) {
            idFld.setEnabled(false);
            descFld.setEnabled(false);
        }
        showLocations();
    }

    /**
     * Resizes the table to the data set's location count and refills every row: column 0 gets the
     * location string and column 1 the objects in their multi-string form.
     */
    private void showLocations() {
        int n = scen.getCount();
        Utils.setJTableSize(locTbl, n);
        for (int i = 0; i < n; i++) {
            ObjectLoc ol = scen.get(i);
            locTbl.setValueAt(ol.getLocationString(), i, 0);
            locTbl.setValueAt(ol.getObjects().toMultString(), i, 1);
        }
    }

    private void initComponents() {//GEN-BEGIN:initComponents

        JLabel jLabel1 = new JLabel();
        idFld = new JTextField();
        JLabel jLabel2 = new JLabel();
        descFld = new JTextField();
        JPanel jPanel1 = new JPanel();
        JScrollPane jScrollPane1 = new JScrollPane();
        locTbl = new JTable();
        JButton addLoc = new JButton();
        note = new JLabel();
        JButton accept = new JButton();
        JButton cancel = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Data Set");

        jLabel1.setText("Id:");

        jLabel2.setText("Description:");

        jPanel1.setBorder(BorderFactory.createTitledBorder("Initial Objects"));

        // Both columns hold read-only strings, so a location can only change through the dialogs
        // opened from the mouse and key handlers.
        locTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Location", "Objects"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Single selection makes getSelectedRow the one row to edit.
        locTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        locTbl.getTableHeader().setReorderingAllowed(false);
        locTbl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                locTblMouseClicked(evt);
            }
        });
        locTbl.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                locTblKeyTyped(evt);
            }
        });
        jScrollPane1.setViewportView(locTbl);

        addLoc.setText("Add");
        addLoc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addLocActionPerformed(evt);
            }
        });

        note.setText("Changes of locations are kept on Cancel.");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(note)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(addLoc)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(note)
                    .addComponent(addLoc))
                .addContainerGap())
        );

        accept.setText("Accept");
        accept.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acceptActionPerformed(evt);
            }
        });

        cancel.setText("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(idFld, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(descFld)))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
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
                    .addComponent(idFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(descFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(accept)
                    .addComponent(cancel))
                .addContainerGap())
        );
        pack();
    }//GEN-END:initComponents

    private void addLocActionPerformed(ActionEvent evt) {
        // The count is read before the dialog opens, so that only a rise in it afterwards marks
        // the data set as written.
        int n = scen.getCount();
        DiaAddNewInitObj newInst = new DiaAddNewInitObj(null, true, scen, reader);
        // The dialog is shown only while isDisplayable reports true; a dialog that has already
        // been disposed is skipped.
        if (newInst.isDisplayable())
            newInst.setVisible(true);
        if (scen.getCount() > n)
            written = true;
        showLocations();
    }

    /**
     * Row of the previous click, -1 before any click. A click on the recorded row opens it for
     * editing, so selecting and then editing take two clicks. For example, clicks on rows 3 and 3
     * open row 3, while clicks on rows 1 and 3 only record row 3. The record is kept after
     * editing, so a further click on that row opens it again.
     */
    int prevSelLoc = -1;
    private void locTblMouseClicked(MouseEvent evt) {
        int n = locTbl.getSelectedRow();
        // n is -1 when the click leaves no row selected; that opens nothing and resets the record
        // to -1.
        if ((n>=0)&&(prevSelLoc==n))
            editingLocation(n);
        else
            prevSelLoc = n;
    }

    private void locTblKeyTyped(KeyEvent evt) {
        // Enter is handled in keyTyped, and by then JTable's own Enter binding has already moved
        // the selection one row down, wrapping from the last row to the first.
        if (evt.getKeyChar()=='\n') {
            int all = locTbl.getRowCount();
            // With no rows the modulo below would divide by zero, so the handler returns.
            if (all == 0)
                return;
            // Steps back one row with wrap-around to the row Enter was pressed on, and adding all
            // first keeps the result non-negative. With 4 rows, Enter on row 3 moves the selection
            // to row 0, and (0+4-1)%4 = 3.
            int n = (locTbl.getSelectedRow()+all-1)%all;
            locTbl.setRowSelectionInterval(n,n);
            editingLocation(n);
            // Recording the row means that a following click on it opens the editor at once.
            prevSelLoc = n;
        }
    }

    /**
     * The dialog is modal, so setVisible blocks until it closes. The selection is painted green
     * only for that time, after which the default selection colour returns and the table is
     * refreshed.
     */
    private void editingLocation(int n) {
        locTbl.setSelectionBackground(Color.green);
        DiaAddNewInitObj newInst = new DiaAddNewInitObj(null, true, scen, n, reader);
        newInst.setVisible(true);
        locTbl.setSelectionBackground(Utils.defColorSel);
        showLocations();
    }

    private void acceptActionPerformed(ActionEvent evt) {
        if (!scen.isDefault()) {
            String newId = idFld.getText().trim();
            // A blank id is refused and the dialog stays open.
            if (newId.equals("")) {
                Utils.prompt("Please give an id to the data set.");
                return;
            }
            // findScenario returns this same data set when the id is unchanged; only a different
            // data set with that id is a clash.
            ScenarioConfig other = ScenarioTable.findScenario(newId);
            if ((other != null)&&(other != scen)) {
                Utils.prompt("The id "+newId+" is already used by another data set.");
                return;
            }
            // The old id is read before setId so that the reader can find the entry under its
            // previous name.
            String oldId = scen.getId();
            scen.setId(newId);
            scen.setDesc(descFld.getText());
            reader.updateScenarioName(scen, oldId);
        }
        dispose();
    }

    private void cancelActionPerformed(ActionEvent evt) {
        if (newEntry) {
            // The index has to be read before deleteScenario removes the entry.
            int n = ScenarioTable.scenario.indexOf(scen);
            ScenarioTable.deleteScenario(n);
            // The reader is asked to remove the data set only after Add has raised its location
            // count. It is addressed at index n-1, one below the ScenarioTable index.
            if (written)
                reader.deleteScenario(n-1);
        }
        // For an existing data set Cancel drops the edits to the id and description, while
        // location changes already written by the location dialogs stay.
        dispose();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    JTextField descFld;
    JTextField idFld;
    JTable locTbl;
    JLabel note;
    // End of variables declaration//GEN-END:variables
}
