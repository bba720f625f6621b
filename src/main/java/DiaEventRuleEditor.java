/*
 * Creates or edits one event rule. oldId tells the two cases apart: it is null for the constructor
 * that starts a new rule, and the rule's id for the one that loads rule norec from
 * GenericRuleTable. Reactants are id and quantity; products add a location, which showObjects
 * turns from the stored "1 r c" form into "[r,c]" and readObjects turns back. OK checks id, rate,
 * duration and both tables, and the first problem prompts and keeps the dialog open. Otherwise it
 * adds a new GenericRule, or reloads the event rules, finds the old one by oldId, changes it in
 * place and has the reader update it.
 */
import java.awt.Checkbox;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/** This dialog allows for addition or editing of an event rule: its id, rate, duration,
 * description, reactants and products. The rule's own id is its implicit reactant. */
public class DiaEventRuleEditor extends JDialog {
	/**
	 * Model that stores the rule; it is assigned after initComponents in both constructors and
	 * used only when OK is pressed.
	 */
	XMLReader reader;
	/**
	 * Comparing the typed id with it lets an unchanged id pass the uniqueness check, and it
	 * locates the rule again after the reload in acceptActionPerformed.
	 */
	String oldId = null;	// id of the edited rule, null for a new rule

	/** This constructor is for creating a new event rule.
	 * @param parent parent frame.
	 * @param modal modal
	 * @param reader reader (model) instance */
	public DiaEventRuleEditor(java.awt.Frame parent, boolean modal, XMLReader reader) {
		super(parent, modal);
		// initComponents runs first because the field setters that follow need the fields it
		// creates.
		initComponents();
		Utils.moveTopProportedScreen(this);
		this.reader = reader;
		// A new rule starts with rate and duration 1 and empty reactant and product tables.
		this.rateFld.setText("1");
		this.durationFld.setText("1");
	}

	/** This constructor is for modifying an existing event rule.
	 * @param parent parent frame.
	 * @param modal modal
	 * @param norec rule number in the event rule table
	 * @param reader reader (model) instance */
	public DiaEventRuleEditor(java.awt.Frame parent, boolean modal, int norec, XMLReader reader) {
		super(parent, modal);
		initComponents();
		Utils.moveTopProportedScreen(this);
		this.reader = reader;
		// norec is a position in the event rule table, read as the table stands when the dialog
		// opens.
		GenericRule er = GenericRuleTable.getEventRule(norec);
		oldId = er.getId();
		this.idFld.setText(oldId);
		// scheduled events name the rule by its id
		this.idFld.setEnabled(!GenericRuleTable.isUsedEventRule(oldId));
		this.descFld.setText(er.getDesc());
		this.rateFld.setText(er.getRate());
		this.durationFld.setText(er.getDurationRate());
		// The check box carries the duration's stochastic flag, which is handed back through
		// setDurationRate on OK.
		this.radExpon.setState(er.getDurationExpon());
		// The reactant list fills reacTbl and the product list fills prodTbl; only prodTbl shows
		// locations.
		showObjects(this.reacTbl, er.getReactants());
		showObjects(this.prodTbl, er.getProducts());
	}

	/**
	 * Resizes tbl to mult.size() rows and fills one row per {id, quantity, location} entry.
	 * Reactant tables have two columns, so only the product table shows a location.
	 */
	private void showObjects(JTable tbl, ArrayList<String[]> mult) {
		Utils.setJTableSize(tbl, mult.size());
		for (int i=0; i<mult.size(); i++) {
			String[] arow = mult.get(i);
			tbl.setValueAt(arow[0], i, 0);
			tbl.setValueAt(arow[1], i, 1);
			// Only a location starting with "1 " is shown, as a cell: "1 3 4" becomes "[3,4]". Any
			// other location is not written into the cell.
			if (tbl.getColumnCount()>2 && arow[2].startsWith("1 "))
				tbl.setValueAt("["+arow[2].substring(2).replace(" ", ",")+"]", i, 2);
		}
	}

	// the rows of tbl as {id, quantity, location code}, or null after telling what is wrong
	private ArrayList<String[]> readObjects(JTable tbl) {
		// Ends any edit in progress so the value being typed is in the model; otherwise the edited
		// cell would be read with its previous value.
		if (tbl.isEditing())
			tbl.getCellEditor().stopCellEditing();
		ArrayList<String[]> mult = new ArrayList<String[]>();
		for (int i=0; i<tbl.getRowCount(); i++) {
			String id = cell(tbl, i, 0), quant = cell(tbl, i, 1);
			String loc = tbl.getColumnCount()>2 ? cell(tbl, i, 2) : "";
			// Rows are checked one by one, and the first bad row returns null, dropping what was
			// collected so far. An id unknown to ObjectTable is refused.
			if (ObjectTable.lookupObject(id)<0) {
				Utils.prompt("\""+id+"\" is an unknown object id!");
				return null;
			}
			// An empty quantity counts as 1, the same default addRow puts in new rows.
			if (quant.equals(""))
				quant = "1";
			try {
				// Only checks that the quantity can be interpreted; the text itself is what gets
				// stored.
				ConstantTable.interpretValue(quant);
				// Reactant rows always have an empty loc, so this branch runs only for products
				// with a typed location.
				if (!loc.equals("")) {
					// only a cell [r,c] of the grid is kept for a product
					if (!loc.matches("\\[[^,]+,[^,]+\\]"))
						throw new Exception();
					// For "[2,3]" the regex matches and rc is {"2","3"}, while "[2,3,4]" or "2,3"
					// fail the regex and reach the catch.
					String[] rc = loc.substring(1, loc.length()-1).split(",");
					int row = (int)ConstantTable.interpretValue(rc[0]);
					int col = (int)ConstantTable.interpretValue(rc[1]);
					// Both indexes must lie inside the grid: on a 5 by 5 grid "[4,0]" passes while
					// "[5,0]" is refused.
					if (row<0 || row>=ConstantTable.numRows || col<0 || col>=ConstantTable.numCols)
						throw new Exception();
					// Stored in the same "1 r c" form that showObjects reads, so "[2,3]" becomes
					// "1 2 3".
					loc = "1 "+rc[0].trim()+" "+rc[1].trim();
				}
			} catch (Exception e) {
				// Any exception, whether from interpretValue or thrown above, ends in this one
				// message.
				Utils.prompt("Illegal quantity or location of "+id+" (a location is a cell [row,col]).");
				return null;
			}
			// Reactant rows are stored with an empty location.
			mult.add(new String[] {id, quant, loc});
		}
		return mult;
	}

	/**
	 * An empty or unset cell reads as "", so the checks in readObjects never see null.
	 */
	private String cell(JTable tbl, int row, int col) {
		Object v = tbl.getValueAt(row, col);
		return v==null ? "" : v.toString().trim();
	}

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        JLabel jLabel1 = new JLabel();
        this.idFld = new JTextField();
        JLabel jLabel2 = new JLabel();
        this.descFld = new JTextField();
        JPanel jPanel5 = new JPanel();
        JLabel r1labRate = new JLabel();
        this.rateFld = new JTextField();
        JLabel r1labRate2 = new JLabel();
        this.durationFld = new JTextField();
        this.radExpon = new Checkbox();
        JPanel jPanel2 = new JPanel();
        JScrollPane jScrollPane2 = new JScrollPane();
        this.reacTbl = new JTable();
        JButton addReac = new JButton();
        JButton removeReac = new JButton();
        JPanel jPanel1 = new JPanel();
        JScrollPane jScrollPane3 = new JScrollPane();
        this.prodTbl = new JTable();
        JButton addProd = new JButton();
        JButton removeProd = new JButton();
        JButton accept = new JButton();
        JButton cancel = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Event Rule");

        jLabel1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("Event Rule ID:");

        jLabel2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel2.setText("Description:");

        jPanel5.setBorder(BorderFactory.createTitledBorder("Reaction Rate & Duration"));

        r1labRate.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        r1labRate.setText("Rate:");

        r1labRate2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        r1labRate2.setText("Duration:");

        this.radExpon.setLabel("Stochastic rate");

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(r1labRate)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.rateFld, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(r1labRate2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.durationFld, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.radExpon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(r1labRate)
                .addComponent(this.rateFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(r1labRate2)
                .addComponent(this.durationFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.radExpon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // The id list for the combo boxes is taken once, when the dialog is built, from
        // ObjectTable's current objects.
        String[] objIds = new String[ObjectTable.getObjectsCount()];
        for (int i=0; i<objIds.length; i++)
            objIds[i] = ObjectTable.getObjectId(i);

        jPanel2.setBorder(BorderFactory.createTitledBorder("Reactants"));

        // Two editable columns, id and quantity; with no third column, readObjects gives reactants
        // an empty location.
        this.reacTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Object Id", "Quantity"
            }
        ) {
            // Every column is text, so quantities and locations reach readObjects as typed.
            Class[] types = new Class [] {
                String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                true, true
            };

            public Class getColumnClass(int columnIndex) {
                return this.types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return this.canEdit [columnIndex];
            }
        });
        // At most one row is selected, and that is the row removeRow deletes.
        this.reacTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.reacTbl.getTableHeader().setReorderingAllowed(false);
        // Column 0 is edited through a combo box of the known object ids.
        this.reacTbl.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new JComboBox(objIds)));
        jScrollPane2.setViewportView(this.reacTbl);

        addReac.setText("Add");
        addReac.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addRow(reacTbl);
            }
        });

        removeReac.setText("Remove");
        removeReac.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeRow(reacTbl);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(addReac)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(removeReac))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addReac)
                    .addComponent(removeReac)))
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder("Products"));

        // Three editable columns; the location column holds the "[r,c]" text that readObjects
        // checks against the grid size.
        this.prodTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Object Id", "Quantity", "Location [r,c]"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                true, true, true
            };

            public Class getColumnClass(int columnIndex) {
                return this.types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return this.canEdit [columnIndex];
            }
        });
        this.prodTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.prodTbl.getTableHeader().setReorderingAllowed(false);
        this.prodTbl.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new JComboBox(objIds)));
        jScrollPane3.setViewportView(this.prodTbl);

        addProd.setText("Add");
        addProd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addRow(prodTbl);
            }
        });

        removeProd.setText("Remove");
        removeProd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeRow(prodTbl);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(addProd)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(removeProd))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addProd)
                    .addComponent(removeProd)))
        );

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

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.idFld, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                            .addComponent(this.descFld)))
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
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
                    .addComponent(this.idFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(this.descFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancel)
                    .addComponent(accept))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>

	/**
	 * Appends a row through Utils.addRowJTable and uses its result n so that row n-1, the new row,
	 * gets quantity 1.
	 */
	private void addRow(JTable tbl) {
		int n = Utils.addRowJTable(tbl);
		tbl.setValueAt("1", n-1, 1);
	}

	/**
	 * The selection is read before editing stops; with no row selected n is -1 and nothing is
	 * removed.
	 */
	private void removeRow(JTable tbl) {
		int n = tbl.getSelectedRow();
		// Editing is stopped before deleting so the editor does not hand its value to a row that
		// moves or goes away.
		if (tbl.isEditing())
			tbl.getCellEditor().stopCellEditing();
		if (n>=0)
			Utils.deleteJTableRow(tbl, n, tbl.getColumnCount());
	}

	/**
	 * Checks run in the order id, uniqueness, rate and duration, reactants, products. Each failure
	 * prompts and returns with the dialog still open.
	 */
	private void acceptActionPerformed(ActionEvent evt) {
		String id = this.idFld.getText().trim();
		if (id.equals("") || !Utils.isAlphaNumeric(id)) {
			Utils.prompt("use only alphanumeric characters for its Id");
			return;
		}
		// event rule ids are objects of the grid and rule ids, next to the other objects and rules
		if (!id.equals(oldId) && (GenericRuleTable.findEventRule(id)>=0 || ObjectTable.lookupObject(id)>=0
				|| RawLinkTable.lookup(id)>=0 || GenericRuleTable.isUsedGenRule(id)>=0)) {
			// An unchanged id equals oldId and skips this check. For a new rule oldId is null, so
			// equals is always false and the id is checked against event rules, objects, links and
			// general rules.
			Utils.prompt("This Id is already used by an object, a link or a rule.");
			return;
		}
		// Rate and duration stay as text; interpretValue only has to accept them, and any
		// exception it throws means an illegal value.
		String rate = this.rateFld.getText().trim();
		String duration = this.durationFld.getText().trim();
		try {
			ConstantTable.interpretValue(rate);
			ConstantTable.interpretValue(duration);
		} catch (Exception e) {
			Utils.prompt("Illegal rate or duration value.");
			return;
		}
		// Reactants are read before products, so a bad reactant row stops the check before the
		// product table is looked at.
		ArrayList<String[]> reac = readObjects(this.reacTbl);
		if (reac == null)
			return;
		ArrayList<String[]> prod = readObjects(this.prodTbl);
		// Both lists are complete here, and nothing has been written to the reader yet.
		if (prod == null)
			return;

		if (oldId == null) {
			// The new rule is built from the checked values. The Variable list and the two lists
			// after the products are passed empty, and "global" and true are passed as fixed
			// arguments.
			reader.addNewEventRule(new GenericRule(id, new ArrayList<Variable>(), rate, duration,
					this.radExpon.getState(), reac, prod, new ArrayList<String[]>(),
					new ArrayList<String[]>(), "global", this.descFld.getText(), true));
		} else {
			// saving sorts the <eventrule> elements by id, so the table is read again in their
			// order and the rule is found by its id
			try {
				// Any exception from the reload is ignored, and the lookup below then uses the
				// table as it stands.
				reader.getEventRules();
			} catch (Exception e) {}
			// The rule is found by oldId, not by the typed id, because setId below is what renames
			// it.
			int norec = GenericRuleTable.findEventRule(oldId);
			GenericRule er = GenericRuleTable.getEventRule(norec);
			er.setId(id);
			er.setDesc(this.descFld.getText());
			er.setRate(rate);
			er.setDurationRate(duration, this.radExpon.getState());
			er.setReactants(reac);
			er.setProducts(prod);
			// The changed rule at position norec is handed to the reader after all its fields are
			// set.
			reader.updateEventRule(norec);
		}
		// Reached only after a successful add or update.
		dispose();
	}

	/**
	 * Cancel closes without touching the reader or the rule table.
	 */
	private void cancelActionPerformed(ActionEvent evt) {
		dispose();
	}

	// Variables declaration - do not modify
	JTextField descFld;
	JTextField durationFld;
	JTextField idFld;
	/**
	 * Product table; its third column is what makes getColumnCount() > 2 in showObjects and
	 * readObjects.
	 */
	JTable prodTbl;
	/**
	 * AWT check box whose state is the stochastic-duration flag given to the new rule or to
	 * setDurationRate.
	 */
	Checkbox radExpon;
	JTextField rateFld;
	JTable reacTbl;
	// End of variables declaration
}
