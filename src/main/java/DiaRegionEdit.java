/*
 * Edits a region in a working copy held in region, and only on Accept writes it through XMLReader
 * as a new or updated region. Each of add, include and remove changes the copy and then calls
 * showRegion, which rebuilds the shape table and redraws the grid, so the list and the picture
 * follow the copy. Before any rename or delete, isUsed checks rules, scenarios and every other
 * region for references and refuses with a prompt. Including another region is refused when that
 * region already includes this one, and the region's own id is kept out of the choice list.
 */
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Adds, edits or deletes a region: a union of rectangles, cells and other regions. Rectangles and
 * cells are picked by dragging on the grid, or typed as rows and columns.
 */
public class DiaRegionEdit extends JDialog {

    /**
     * Model that stores, updates and removes regions.
     */
    XMLReader reader;
    /**
     * Working copy: empty with id "" for a new region, a clone of the stored one when editing. Its
     * id is set only on Accept.
     */
    Region region;
    String oldId = null; // id of the edited region, null for a new one

    public DiaRegionEdit(Frame parent, boolean modal, XMLReader reader) {
        super(parent, modal);
        initComponents();
        Utils.moveTopProportedScreen(this);
        this.reader = reader;
        region = new Region("");
        // Every stored region is offered for inclusion; the edit constructor then takes out the
        // region's own id.
        for (int i = 0; i < RegionTable.getCount(); i++) {
            otherRegions.add(RegionTable.getRegion(i).getId());
        }
        // Passes the grid size and the four coordinate fields, in the order top row, left col,
        // bottom row, right col, to the canvas.
        gridCanvas.setInteraction(ConstantTable.numRows, ConstantTable.numCols,
                jTextField1, jTextField2, jTextField3, jTextField4);
        // Shows the empty region, so the table and grid start blank.
        showRegion();
        delete.setVisible(false);
    }

    /**
     * Runs the first constructor, which already displayed an empty region, so showRegion must be
     * called again once the clone is loaded.
     */
    public DiaRegionEdit(Frame parent, boolean modal, XMLReader reader, Region reg) {
        this(parent, modal, reader);
        // works on a copy, so that Cancel leaves the region as it was
        region = reg.myclone();
        oldId = reg.getId();
        regionId.setText(oldId);
        // Removing the own id keeps a region from being offered for inclusion in itself.
        otherRegions.remove(oldId);
        showRegion();
        delete.setVisible(true);
    }

    private void showRegion() {
        // The table is sized to the shape count and filled in region order, so a selected row
        // index equals the shape index that removeActionPerformed passes to region.remove.
        int n = region.getNShapes();
        Utils.setJTableSize(shapesList, n);
        for (int i = 0; i < n; i++) {
            shapesList.setValueAt(region.getAShapeString(i), i, 0);
        }
        gridCanvas.showRegion(region);
    }

    private void initComponents() {
        JLabel jLabel1 = new JLabel();
        regionId = new JTextField();
        JScrollPane jScrollPane1 = new JScrollPane();
        shapesList = new JTable();
        JButton remove = new JButton();
        JLabel jLabel2 = new JLabel();
        jTextField1 = new JTextField();
        jTextField2 = new JTextField();
        jTextField3 = new JTextField();
        jTextField4 = new JTextField();
        JButton add = new JButton();
        otherRegions = new Choice();
        JButton include = new JButton();
        JScrollPane jScrollPane2 = new JScrollPane();
        gridCanvas = new DiaRegionVisual();
        delete = new JButton();
        JButton cancel = new JButton();
        JButton accept = new JButton();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Region");

        jLabel1.setText("Region Id:");

        shapesList.setModel(new DefaultTableModel(
                new Object[][]{
                },
                new String[]{
                    "Shapes"
                }
        ) {
            // One String column that cannot be edited; both arrays are indexed by column, and only
            // column 0 exists.
            Class[] types = new Class[]{
                String.class
            };
            boolean[] canEdit = new boolean[]{
                false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        shapesList.getTableHeader().setReorderingAllowed(false);
        // Single selection matches removeActionPerformed, which deletes one shape per press.
        shapesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(shapesList);

        remove.setText("Remove shape");
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeActionPerformed(evt);
            }
        });

        jLabel2.setText("Top row, left col, bottom row, right col:");

        add.setText("Add rectangle/cell");
        add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addActionPerformed(evt);
            }
        });

        include.setText("Include region");
        include.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                includeActionPerformed(evt);
            }
        });

        gridCanvas.setPreferredSize(new Dimension(500, 400));
        jScrollPane2.setViewportView(gridCanvas);

        delete.setText("Delete");
        delete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteActionPerformed(evt);
            }
        });

        cancel.setText("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        accept.setText("Accept");
        accept.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acceptActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(layout.createSequentialGroup().
                        addContainerGap().
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                        addGroup(layout.createSequentialGroup().
                                addComponent(jLabel1).
                                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                addComponent(regionId)).
                        addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE).
                        addComponent(remove).
                        addComponent(jLabel2).
                        addGroup(layout.createSequentialGroup().
                                addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).
                                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).
                                addGap(18, 18, 18).
                                addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).
                                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)).
                        addComponent(add).
                        addGroup(layout.createSequentialGroup().
                                addComponent(otherRegions, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).
                                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                addComponent(include))).
                        addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).
                        addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE).
                        addGroup(layout.createSequentialGroup().
                                addComponent(delete).
                                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                addComponent(cancel).
                                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                addComponent(accept))).
                        addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(layout.createSequentialGroup().
                        addContainerGap().
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                        addGroup(layout.createSequentialGroup().
                                addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                                addComponent(jLabel1).
                                addComponent(regionId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE).
                                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                addComponent(remove).
                                addGap(18, 18, 18).
                                addComponent(jLabel2).
                                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                                addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                                addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                                addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                                addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                addComponent(add).
                                addGap(18, 18, 18).
                                addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).
                                addComponent(otherRegions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                                addComponent(include))).
                        addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                        addComponent(delete).
                        addComponent(cancel).
                        addComponent(accept)).
                        addContainerGap()));

        pack();
    }

    private void addActionPerformed(ActionEvent evt) {
        try {
            // Any blank or non-numeric field throws NumberFormatException, caught below with a
            // hint to pick cells on the grid.
            int r1 = Integer.parseInt(jTextField1.getText().trim());
            int c1 = Integer.parseInt(jTextField2.getText().trim());
            int r2 = Integer.parseInt(jTextField3.getText().trim());
            int c2 = Integer.parseInt(jTextField4.getText().trim());
            int n = ConstantTable.numRows;
            int m = ConstantTable.numCols;
            // Each coordinate must lie inside the grid: with 10 rows and 8 columns, rows run 0 to
            // 9 and columns 0 to 7.
            if (r1 < 0 || r2 < 0 || c1 < 0 || c2 < 0 || r1 >= n || r2 >= n || c1 >= m || c2 >= m) {
                Utils.prompt("Rows go from 0 to " + (n - 1) + ", columns from 0 to " + (m - 1) + ".");
                return;
            }
            // Equal corners mean one cell, e.g. 2,3,2,3; otherwise the four values are added as a
            // rectangle.
            if (r1 == r2 && c1 == c2) {
                region.add(r1, c1);
            } else {
                region.add(r1, c1, r2, c2);
            }
            // Called only after a shape has been added to the copy, just before the display is
            // rebuilt.
            gridCanvas.resetSelection();
            showRegion();
        } catch (NumberFormatException e) {
            Utils.prompt("Pick the cells on the grid, or give their rows and columns.");
        }
    }

    private void includeActionPerformed(ActionEvent evt) {
        // Looked up by the id shown in the choice list.
        Region sub = RegionTable.getRegion(otherRegions.getSelectedItem());
        // Nothing is added when no stored region matches the selection.
        if (sub == null) {
            return;
        }
        // a region that includes this one would make a cycle
        if (oldId != null && sub.checkDependency(oldId)) {
            Utils.prompt("Region " + sub.getId() + " includes this region, so it cannot be included.");
            return;
        }
        // The copy gains the whole other region as one shape; nothing is stored until Accept
        // passes.
        region.add(sub);
        showRegion();
    }

    private void removeActionPerformed(ActionEvent evt) {
        // -1 when no row is selected, in which case nothing happens.
        int n = shapesList.getSelectedRow();
        if (n >= 0) {
            region.remove(n);
            showRegion();
        }
    }

    // tells, and returns true, when rules, initial objects or other regions name the region
    private boolean isUsed(String id) {
        // Starts with references from rules and scenarios, then adds any other region that depends
        // on id.
        boolean used = GenericRuleTable.isUsingThisRegion(id) || ScenarioTable.isUsingThisRegion(id);
        for (int i = 0; i < RegionTable.getCount(); i++) {
            Region r = RegionTable.getRegion(i);
            // The region itself is skipped, and once used is true the || stops calling
            // checkDependency for the remaining regions.
            used = used || (!r.getId().equals(id) && r.checkDependency(id));
        }
        // The prompt is shown here, so callers only need to stop when this returns true.
        if (used) {
            Utils.prompt("Region " + id + " is used by rules, initial objects or other regions,"
                    + " so it cannot be renamed or deleted.");
        }
        return used;
    }

    private void acceptActionPerformed(ActionEvent evt) {
        // Surrounding blanks are dropped before any check.
        String id = regionId.getText().trim();
        // global, all and none are refused as ids, as is an empty one.
        if (id.equals("") || id.equals("global") || id.equals("all") || id.equals("none")) {
            Utils.prompt("Give the region an Id other than global, all or none.");
            return;
        }
        if (!Utils.isAlphaNumeric(id)) {
            regionId.setText(Utils.toAlphaNumeric(id));
            Utils.prompt("use only alphanumeric characters for its Id");
            return;
        }
        // An edited region may keep its own id; any other id that RegionTable already holds is
        // refused.
        if (!id.equals(oldId) && RegionTable.getRegion(id) != null) {
            Utils.prompt("Region " + id + " already exists.");
            return;
        }
        // An empty region is never stored, for example after every shape has been removed.
        if (region.getNShapes() == 0) {
            Utils.prompt("Add at least one rectangle, cell or region.");
            return;
        }
        // Only a rename checks usage: keeping the old id is allowed even when others refer to it,
        // and a new region has nothing referring to it.
        if (oldId != null && !id.equals(oldId) && isUsed(oldId)) {
            return;
        }
        // The id is written to the copy only now, after every check has passed.
        region.setId(id);
        if (oldId == null) {
            reader.addNewRegion(region);
        } else {
            // oldId is passed so that the stored region can be found under its former id, which
            // may differ from the new one.
            reader.updateRegion(oldId, region);
        }
        dispose();
    }

    private void deleteActionPerformed(ActionEvent evt) {
        // isUsed runs first and shows its own prompt; only an unused region gets the confirmation,
        // and only an answer of 1 removes it.
        if (!isUsed(oldId) && Utils.askYesNo("Are you sure to delete region " + oldId + "?", 0) == 1) {
            reader.removeRegion(oldId);
            dispose();
        }
    }

    /**
     * A field so that the constructors can show or hide it.
     */
    JButton delete;
    /**
     * Draws the region through showRegion and was given the four coordinate fields in the
     * constructor.
     */
    DiaRegionVisual gridCanvas;
    /**
     * The four fields hold top row, left col, bottom row and right col, read as r1, c1, r2 and c2
     * by addActionPerformed.
     */
    JTextField jTextField1;
    JTextField jTextField2;
    JTextField jTextField3;
    JTextField jTextField4;
    /**
     * Ids of the regions that may be included.
     */
    Choice otherRegions;
    JTextField regionId;
    JTable shapesList;
}
