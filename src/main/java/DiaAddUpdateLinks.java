/*
 * Dialog for building a new set of grid links or editing an existing one, then passing the set to
 * the XMLReader on Accept. The constructors load the RawLinkSet, and showLinks copies it into the
 * links table and the DiaRegionVisual canvas, resetting mode buttons, zoom and the overlay list.
 * Add reads two cells from the four coordinate fields, optionally splits a long link into adjacent
 * steps with breakDownLinks, then redraws through showLinks. A toggle button switches the canvas
 * between drag mode 1, where Add is enabled, and mode 2, where canvas clicks pick links and Delete
 * is enabled. The slider rescales the canvas from the size saved on first display.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

/**
 * Modality is chosen by the caller. Nothing reaches the reader until Accept, so Cancel or closing
 * the window drops every edit.
 */
public class DiaAddUpdateLinks extends JDialog {

    /**
     * Working copy of the links being edited. Each entry of rlinks is a String array read as
     * from-row, from-col, to-row, to-col, quantity.
     */
    RawLinkSet rawLinks;
    XMLReader reader;
    /**
     * -1 marks a new set and makes Accept call addNewInitialLinks. Any other value is the record
     * index passed to updateInitialLinks.
     */
    int norec = -1;
    /**
     * Captured only once, so zoom scales are always measured from the first displayed size, not
     * from an already zoomed one.
     */
    Dimension origDim;

    /**
     * New-set constructor: starts from an empty RawLinkSet with a placeholder id and leaves norec
     * at -1.
     */
    public DiaAddUpdateLinks(Frame parent, boolean modal, XMLReader reader) {
        super(parent, modal);
        initComponents();
        this.reader = reader;
        this.rawLinks = new RawLinkSet("new link id");
        showLinks();
        weight.setText("25000");

    }

    /**
     * Edit constructor: loads record norec from RawLinkTable and keeps the index so Accept updates
     * that same record.
     */
    public DiaAddUpdateLinks(Frame parent, boolean modal, XMLReader reader, int norec) {
        super(parent, modal);
        initComponents();
        this.norec = norec;
        this.reader = reader;
        this.rawLinks = RawLinkTable.getLinks(norec);
        showLinks();
        // An existing set's id is fixed. The field stays readable but cannot be edited.
        linkId.setEnabled(false);
        weight.setText("25000");
    }

    /**
     * Rebuilds the whole view from rawLinks and returns the editor to mode 1. It runs after every
     * add as well as at start-up.
     */
    private void showLinks() {
        if (origDim == null) origDim = gridCanvas.getSize(); // the unzoomed size, kept for the slider
        // setValue fires jSlider1StateChanged when the value changes, so origDim must already be
        // set on the line above or the handler would dereference null.
        jSlider1.setValue(0);
        linkId.setText(rawLinks.id);
        int count = rawLinks.rlinks.size();
        // The fill loop writes rows 0 to count-1, so the table is sized to the link count first.
        Utils.setJTableSize(linksList, count);
        for (int i = 0; i < count; i++) {
            String v[] = rawLinks.rlinks.get(i);
            linksList.setValueAt(v[0], i, 0);
            linksList.setValueAt(v[1], i, 1);
            linksList.setValueAt(v[2], i, 2);
            linksList.setValueAt(v[3], i, 3);
            linksList.setValueAt(v[4], i, 4);
        }

        gridCanvas.setGrid();
        gridCanvas.setInteraction(jTextField1, jTextField2, jTextField3, jTextField4);
        gridCanvas.showLinks(rawLinks);
        // Same state that jButton1ActionPerformed sets for Edit Mode: drag mode 1, Add on, Delete
        // off, and the button offering "Select Mode".
        gridCanvas.setDragmode(1);
        add.setEnabled(true);
        delete.setEnabled(false);
        jButton1.setText("Select Mode");
        jPanel5.setVisible(true);
        // Rebuilding the overlay list unchecks every region each time links are redrawn.
        showOtherRegions();
    }

    private void showOtherRegions() {
        int n = RegionTable.getCount();
        Utils.setJTableSize(otherRegions, n);
        for (int i = 0; i < n; i++) {
            Region r = RegionTable.getRegion(i);
            otherRegions.setValueAt(r.getId(), i, 0);
            // Every row starts unchecked. otherRegionsMouseClicked casts this column to Boolean,
            // so it must hold a Boolean, not null.
            otherRegions.setValueAt(false, i, 1);
        }
    }

    /**
     * Builds the widgets, wires each listener to its handler method and lays out the dialog.
     * Fields created here are read by the other methods. Locals such as accept and cancel are
     * reachable only through their listeners.
     */
    private void initComponents() {
        JButton accept = new JButton();
        JButton cancel = new JButton();
        JPanel jPanel2 = new JPanel();
        JLabel jLabel1 = new JLabel();
        linkId = new JTextField();
        JScrollPane jScrollPane1 = new JScrollPane();
        linksList = new JTable();
        JLabel jLabel6 = new JLabel();
        JScrollPane jScrollPane7 = new JScrollPane();
        otherRegions = new JTable();
        jPanel5 = new JPanel();
        jTextField1 = new JTextField();
        jTextField2 = new JTextField();
        jTextField3 = new JTextField();
        jTextField4 = new JTextField();
        weight = new JTextField();
        JLabel qwght = new JLabel();
        jButton1 = new JButton();
        add = new JButton();
        delete = new JButton();
        jSlider1 = new JSlider();
        JScrollPane jScrollPane2 = new JScrollPane();
        gridCanvas = new DiaRegionVisual();

        // Closing the window only disposes it, the same as Cancel, so nothing is saved.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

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

        jLabel1.setText("Link Id:");

        // The links table is fully read-only. Links change only through Add and Delete, so the
        // table can't drift from rawLinks.
        linksList.setModel(new DefaultTableModel(
                new Object[][]{
                },
                new String[]{
                    "fr.row", "fr.col", "to row", "to col", "quwght"
                }
        ) {
            Class[] types = new Class[]{
                Integer.class, Integer.class, Integer.class, Integer.class, String.class
            };
            boolean[] canEdit = new boolean[]{
                false, false, false, false, false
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
        // Column reordering is off so view column indexes stay equal to model indexes, which the
        // code relies on when it reads and writes cells by column number.
        linksList.getTableHeader().setReorderingAllowed(false);
        linksList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                linksListMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(linksList);

        jLabel6.setText("Show to be overlaid with:");

        // In the overlay table only the "Shown" checkbox column is editable. Its click handler
        // reads column 0 as the region id and column 1 as the flag.
        otherRegions.setModel(new DefaultTableModel(
                new Object[][]{
                },
                new String[]{
                    "Region Id", "Shown"
                }
        ) {
            Class[] types = new Class[]{
                String.class, Boolean.class
            };
            boolean[] canEdit = new boolean[]{
                false, true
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
        otherRegions.getTableHeader().setReorderingAllowed(false);
        otherRegions.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                otherRegionsMouseClicked(evt);
            }
        });
        jScrollPane7.setViewportView(otherRegions);

        jPanel5.setBorder(BorderFactory.createEtchedBorder());

        // The four fields hold from-row, from-col, to-row, to-col, in that order, for
        // addActionPerformed. A single space is not a number, so Add does nothing until they are
        // filled.
        jTextField1.setText(" ");
        jTextField1.setMaximumSize(new Dimension(45, 25));
        jTextField1.setMinimumSize(new Dimension(45, 25));
        jTextField1.setPreferredSize(new Dimension(45, 25));

        jTextField2.setText(" ");
        jTextField2.setMaximumSize(new Dimension(45, 25));
        jTextField2.setMinimumSize(new Dimension(45, 25));
        jTextField2.setPreferredSize(new Dimension(45, 25));

        jTextField3.setText(" ");
        jTextField3.setMaximumSize(new Dimension(45, 25));
        jTextField3.setMinimumSize(new Dimension(45, 25));
        jTextField3.setPreferredSize(new Dimension(45, 25));

        jTextField4.setText(" ");
        jTextField4.setMaximumSize(new Dimension(45, 25));
        jTextField4.setMinimumSize(new Dimension(45, 25));
        jTextField4.setPreferredSize(new Dimension(45, 25));

        // Placeholder text; both constructors replace it with "25000" as the default quantity.
        weight.setText("jTextField5");

        qwght.setText("Default Quantity: ");

        jButton1.setText("mode");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        add.setText("Add");
        add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addActionPerformed(evt);
            }
        });

        delete.setText("Delete");
        delete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteActionPerformed(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(jPanel5Layout.createSequentialGroup().
                        addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                        addGroup(jPanel5Layout.createSequentialGroup().
                                addContainerGap().
                                addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                                addGroup(jPanel5Layout.createSequentialGroup().
                                        addComponent(jButton1).
                                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                        addComponent(add).
                                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                        addComponent(delete).
                                        addGap(0, 0, Short.MAX_VALUE)).
                                addGroup(jPanel5Layout.createSequentialGroup().
                                        addComponent(qwght).
                                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                                        addComponent(weight, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)))).
                        addGroup(jPanel5Layout.createSequentialGroup().
                                addGap(0, 10, Short.MAX_VALUE).
                                addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                                addGap(18, 18, 18).
                                addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                                addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                                addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).
                        addContainerGap()));
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup().
                        addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                        addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                        addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                        addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                        addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                        addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                        addComponent(weight, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                        addComponent(qwght)).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                        addComponent(jButton1).addComponent(add).addComponent(delete)).
                        addContainerGap()));

        jSlider1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(jPanel2Layout.createSequentialGroup().
                        addContainerGap().
                        addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                        addGroup(jPanel2Layout.createSequentialGroup().
                                addComponent(jLabel1).
                                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                addComponent(linkId)).
                        addGroup(jPanel2Layout.createSequentialGroup().
                                addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                                addComponent(jLabel6).
                                addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).
                                addComponent(jSlider1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                                addComponent(jScrollPane7, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).
                                addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).
                                addComponent(jPanel5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).
                                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE))).
                        addContainerGap()));
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(jPanel2Layout.createSequentialGroup().
                        addContainerGap().
                        addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                        addComponent(jLabel1).
                        addComponent(linkId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 218, GroupLayout.PREFERRED_SIZE).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addComponent(jLabel6).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addComponent(jScrollPane7, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                        addContainerGap()));

        gridCanvas.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                gridCanvasMouseClicked(evt);
            }
        });

        // The canvas's own layout gives it a base size of 629 by 598. The slider later overrides
        // its preferred size, and the scroll pane around it then scrolls the enlarged view.
        GroupLayout gridCanvasLayout = new GroupLayout(gridCanvas);
        gridCanvas.setLayout(gridCanvasLayout);
        gridCanvasLayout.setHorizontalGroup(
                gridCanvasLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 629, Short.MAX_VALUE));
        gridCanvasLayout.setVerticalGroup(
                gridCanvasLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGap(0, 598, Short.MAX_VALUE));

        jScrollPane2.setViewportView(gridCanvas);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.TRAILING).
                addGroup(layout.createSequentialGroup().
                        addComponent(cancel).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addComponent(accept).
                        addGap(188, 188, 188)).
                addGroup(layout.createSequentialGroup().
                        addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 631, GroupLayout.PREFERRED_SIZE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                        addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                        addComponent(jScrollPane2)).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                        addComponent(cancel).
                        addComponent(accept)).
                        addContainerGap()));

        // pack() sizes the components, so the canvas size that showLinks saves as origDim is the
        // laid-out size.
        pack();
    }

    /**
     * Adds the link typed into the four coordinate fields, using the quantity from the weight
     * field.
     */
    private void addActionPerformed(ActionEvent evt) {
        String r1 = jTextField1.getText();
        String c1 = jTextField2.getText();
        String r2 = jTextField3.getText();
        String c2 = jTextField4.getText();
        String w = weight.getText();
        // The id is copied before parsing, so it updates even when the coordinates turn out to be
        // invalid.
        rawLinks.setId(linkId.getText());
        try {
            // isLongLink parses the coordinates and throws NumberFormatException on bad input,
            // which the catch below handles.
            if (isLongLink(r1, c1, r2, c2)) {
                int ans = Utils.askYesNo("Break it down to adjacent links?", 0);
                // Answer code 0 stores the long link as one entry. Any other answer splits it with
                // breakDownLinks using the parsed integers.
                if (ans == 0) {
                    rawLinks.addLink(r1, c1, r2, c2, w);
                } else {
                    breakDownLinks(Integer.parseInt(r1), Integer.parseInt(c1), Integer.parseInt(r2),Integer.parseInt(c2), w);
                }
            } else {
                rawLinks.addLink(r1, c1, r2, c2, w);
            }
            // Redraws the table and canvas from rawLinks, which also returns the editor to mode 1
            // and clears overlay checks.
            showLinks();
        } catch (java.lang.NumberFormatException nfe) {
            // non-numeric cell coordinates: nothing is added
        }

    }

    // splits a long link into a chain of links between adjacent cells along a Bresenham line
    private void breakDownLinks(int y0, int x0, int y1, int x1, String w) {
        // Arguments are row, col pairs, so y is the row and x the column. tx and ty hold the step
        // signs, and dx, dy become absolute distances.
        int dx = x1-x0;
        int dy = y1 - y0;
        int tx = 1;
        if (x1<x0) { tx = -1;}
        int ty = 1;
        if (y1<y0) {ty=-1;}
        dx = dx*tx;
        dy =dy*ty;
        // The longer axis drives the loop, with one step per cell along it and n links in total. D
        // is the Bresenham error term that decides when the shorter axis also moves one cell.
        // Example: (0,0) to (2,4) gives dx=4, dy=2, D starting at 0, and links (0,0)-(0,1),
        // (0,1)-(1,2), (1,2)-(1,3), (1,3)-(2,4).
        if (dx>=dy) {
            int D = 2*dy - dx;
            int n = dx;
            int y = y0;
            int x = x0 + tx;
            for (int i=1;i<=n;i++) {
                if (D>0) { 
                    y = y + ty;
                    D = D+ (2*dy-2*dx);
                } else {
                    D = D + 2*dy;
                }
                // Each link runs from the previous cell to the new one, so consecutive links share
                // an end cell and the last one ends at (y1, x1).
                rawLinks.addLink(""+y0,""+x0,""+y,""+x,w);
                x0 = x; y0 = y;
                x = x + tx;
            }
        } else {
            // Mirror of the branch above with rows as the driving axis. Example: (0,0) to (3,1)
            // gives links (0,0)-(1,0), (1,0)-(2,1), (2,1)-(3,1).
            int D = 2*dx - dy;
            int n = dy;
            int x = x0;
            int y = y0 + ty;
            for (int i=1;i<=n;i++) {
                if (D>0) {
                    x = x + tx;
                    D = D+ (2*dx-2*dy);
                } else {
                    D = D + 2*dx;
                }
                rawLinks.addLink(""+y0,""+x0,""+y,""+x,w);
                x0 = x; y0=y;
                y= y + ty;
            }
        }
    }

    /**
     * Hands the edited set to the reader, then disposes the dialog.
     */
    private void acceptActionPerformed(ActionEvent evt) {
        if (norec==-1) {
            // A new set takes its id from the field, in case it was changed after the last Add. In
            // edit mode the field is disabled, so the id is left as loaded.
            rawLinks.setId(linkId.getText());
            reader.addNewInitialLinks(rawLinks);
        } else {
            reader.updateInitialLinks(rawLinks, norec);
        }
        dispose();
    }

    private void cancelActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * getSelectedRow gives -1 when no row is selected, so the canvas highlights a link only for a
     * real selection.
     */
    private void linksListMouseClicked(MouseEvent evt) {
        int n = linksList.getSelectedRow();
       if (n>=0) {
        gridCanvas.showALink(rawLinks,n);}
    }

    /**
     * Removes every selected table row along with the matching rawLinks entry, then redraws the
     * canvas.
     */
    private void deleteActionPerformed(ActionEvent evt) {
        if (delete.getText().equals("Delete")) {
        int n[] = linksList.getSelectedRows();
        int m = n.length;
        if (m>=0) {
            // getSelectedRows lists indexes in ascending order. Removing from the highest down
            // keeps the lower indexes pointing at the same rows in both the table and rawLinks.
            for (int i = m-1; i>=0;i--) {
            Utils.deleteJTableRow(linksList,n[i],5);
            rawLinks.rlinks.remove(n[i]);
            gridCanvas.showLinks(rawLinks);
            }
        }
        } else {showLinks();}
    }

    /**
     * Zooms the canvas relative to origDim.
     */
    private void jSlider1StateChanged(ChangeEvent evt) {
       // The scale grows by 0.04 per slider step: value 0 gives 1.0, 25 gives 2.0 and 100 gives
       // 5.0. With origDim 629x598, value 25 gives 1258x1196.
       double scale = ((jSlider1.getValue())*0.4 + 10)/10;
       Dimension d = new Dimension((int)(scale*origDim.width), (int)(scale*origDim.height));
       gridCanvas.setPreferredSize(d);
       // Setting both sizes resizes the canvas at once and also gives the enclosing scroll pane a
       // new preferred size to scroll over.
       gridCanvas.setSize(d);
       
    }

    /**
     * Runs on any click in the overlay table and rebuilds the overlay from every checked row.
     */
    private void otherRegionsMouseClicked(MouseEvent evt) {
        int n = otherRegions.getRowCount();
        // Clearing parts first means unchecked regions drop out. Each checked region is then
        // looked up by its id string.
        gridCanvas.resetParts();
        for (int i=0;i<n;i++) {
           boolean visible = (Boolean)otherRegions.getValueAt(i, 1);
           if (visible) {
                String regid = (String)otherRegions.getValueAt(i, 0);
                gridCanvas.addPart(RegionTable.getRegion(regid));
           }
       } 
       gridCanvas.repaint();
    }
    /**
     * Index into gridCanvas.selected of the link last shown by a canvas click. It persists so
     * repeated clicks step through the candidates.
     */
    int prevsel = -1;
    JButton add;
    JButton delete;
    DiaRegionVisual gridCanvas;
    JButton jButton1;
    JPanel jPanel5;
    JSlider jSlider1;
    JTextField jTextField1;
    JTextField jTextField2;
    JTextField jTextField3;
    JTextField jTextField4;
    JTextField linkId;
    JTable linksList;
    JTable otherRegions;
    JTextField weight;

    /**
     * Acts only in drag mode 2. Each click advances to the next index in gridCanvas.selected,
     * selects that row in the table and highlights that link.
     */
    private void gridCanvasMouseClicked(MouseEvent evt) {
        if (gridCanvas.dragmode==2) {
        int len = gridCanvas.selected.size();
        if (len>0) {
        prevsel++;
        // Wraps to the first entry. Example: with three entries, successive clicks use positions
        // 0, 1, 2, 0. It also resets when the list has shrunk below the old position.
        if (prevsel>=len) {prevsel=0;}
        int v = gridCanvas.selected.get(prevsel);
        linksList.setRowSelectionInterval(v, v);
        gridCanvas.showALink(rawLinks, v);
        }
        }
    }

    /**
     * The button label names the mode a click switches to, so "Select Mode" means the editor is in
     * mode 1 now.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        if (jButton1.getText().equals("Select Mode")) {
            gridCanvas.setDragmode(2);
            add.setEnabled(false);
            delete.setEnabled(true);
            jButton1.setText("Edit Mode");
        } else {
            gridCanvas.setDragmode(1);
            add.setEnabled(true);
            delete.setEnabled(false);
            jButton1.setText("Select Mode");
        }
    }

    /**
     * A link counts as long when the rows or the columns differ by more than one cell. For
     * example, 3,4 to 4,5 is adjacent, while 3,4 to 3,7 is long. Non-numeric input throws
     * NumberFormatException to the caller.
     */
    boolean isLongLink(String sr1, String sc1, String sr2, String sc2) {
        int r1 = Integer.parseInt(sr1);
        int r2 = Integer.parseInt(sr2);
        int dr = r1-r2;
        if (dr<0) {dr = - 1*dr ;}
        // Returns before the columns are parsed, so bad column text goes unnoticed here when the
        // rows are already far apart.
        if (dr>1) {return true;}
        int c1 = Integer.parseInt(sc1);
        int c2 = Integer.parseInt(sc2);
        int dc = c1-c2;
        if (dc<0) {dc = - 1*dc ; }
        if (dc>1) {return true;}
        return false;
    }
}
