/*
 * Lets the user create a generic rule or edit an existing one, and hands the result to the
 * XMLReader model. Each constructor builds the widgets, then showData copies the rule's fields
 * into them and keeps the rule's reactant, product, promoter and inhibitor lists in the mult*
 * fields. Those lists are edited through modal child dialogs (DiaMultiObjectsEdit, DiaVarEdit),
 * opened by the Add buttons, by clicking an already selected row again, or by pressing Enter;
 * after each one showComponents redraws the table from its list. Stored text uses square brackets
 * while the form shows angle brackets, so every read converts with square2Angle and every write
 * with angle2Square. OK (acceptActionPerformed) writes the form back into the same GenericRule
 * instance, then calls reader.updateGenericRule or reader.addNewGenericRule depending on newEntry.
 */
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/** This dialog allows for addition or editing of a Generic Rule entry.
 * Editors for its products, reactants, promoters and inhibitors are available. */
public class DiaRuleEdit extends JDialog {
	/**
	 * The rule being edited: a fresh GenericRule for a new entry, otherwise the caller's instance,
	 * which OK modifies in place before passing it to reader.
	 */
	GenericRule gRule = null;
	/**
	 * Set by showData to the variation table's model.
	 */
	DefaultTableModel t;
	/**
	 * Index passed to reader.updateGenericRule and reader.deleteGenericRule; it stays 0 for a new
	 * entry, where the Delete button is hidden.
	 */
	int ruleno;
	/**
	 * Model that receives the added, updated or deleted rule and is passed on to the child
	 * editors.
	 */
	XMLReader reader;

	/**
	 * Component lists taken from gRule's getters in showData; each row is {object id, quantity,
	 * location code}, and reactant rows are shown without a location column. Child dialogs and
	 * evalNewObject change these lists, and the tables are redrawn from them.
	 */
	ArrayList<String[]> multReac, multProd, multProm, multInhi;
	/**
	 * Chooses between addNewGenericRule (true) and updateGenericRule (false) when OK is pressed.
	 */
	boolean newEntry = true;

	/** This constructor is for creating a new rule.
	 * @param parent parent frame.
	 * @param modal modal
	 * @param reader reader (model) instance */
	public DiaRuleEdit(java.awt.Frame parent, boolean modal, XMLReader reader) {
		super(parent, modal);
		// initComponents must run before showData, because showData writes into the widgets it
		// creates.
		initComponents();
		Utils.moveTopProportedScreen(this);
		this.reader = reader;

		// gRule must exist before showData, which reads every field from it.
		gRule =  new GenericRule();
		showData();
		// A rule that is not yet registered with reader has no ruleno to delete, so the button is
		// hidden.
		delete.setVisible(false);
	}

	/** This constructor is for modifying an existing generic rule.
	 * @param parent parent frame.
	 * @param modal modal
	 * @param reader reader (model) instance 
	 * @param ruleno rule number in the Generic Rule Table
	 * @param gRule generic rule */
	public DiaRuleEdit(java.awt.Frame parent, boolean modal, XMLReader reader,
			int ruleno, GenericRule gRule) {
		super(parent, modal);
		// Same order as the new-rule constructor: widgets first, then gRule and ruleno, then
		// showData.
		initComponents();
		Utils.moveTopProportedScreen(this);

		this.reader=reader;
		this.gRule = gRule;
		this.ruleno=ruleno;
		// Makes OK call updateGenericRule(ruleno, gRule) instead of adding a second rule.
		newEntry = false;
		showData();
		delete.setVisible(true);
	}

	/** It loads data into dialog form. Modifications are stored when the
	 * dialog is accepted. */
	private void showData() {
		// Stored values use square brackets; they are shown with angle brackets, and OK converts
		// them back with angle2Square.
		this.rateFld.setText(Utils.square2Angle(gRule.getRate()));
		this.rateFld1.setText(Utils.square2Angle(gRule.getDurationRate()));
		this.radExpon1.setState(gRule.getDurationExpon());	
		this.ruleDesc.setText(gRule.getDesc());
		this.setEnableBtn.setSelected(gRule.isEnabled());
		
		// The table is sized to n rows before setValueAt fills them, so each row index below is
		// valid.
		int n = gRule.getVarsCount();
		Utils.setJTableSize(this.variationTbl,n);
		t = (DefaultTableModel)this.variationTbl.getModel();

		String baseRuleId = gRule.getId();
		for (int i=0; i<n; i++) {
			String varsim = gRule.getOneVar(i);
			// The variable is shown wrapped in "<" and ">"; OK strips those marks again when it
			// rebuilds the id.
			this.variationTbl.setValueAt("<"+varsim+">", i, 0);
			String varid = gRule.getVarRangeId(i);
			this.variationTbl.setValueAt(varid, i, 1);
			
			// The stored id is the base prefix followed by "[var]" for each variable, and removing
			// these leaves the prefix shown in ruleIdFld. Example: id "bind[x][y]" with variables
			// x and y gives "bind", and OK appends "[x][y]" again.
			baseRuleId = baseRuleId.replace("["+varsim+"]", "");
		}
		this.ruleIdFld.setText(baseRuleId);

		String oldAssoc = gRule.getAssociations();
		// The association string is shown with angle brackets, matching the replacement OK
		// performs in reverse.
		this.assocFld.setText(oldAssoc.replace("[", "<").replace("]", ">"));
		// The choice is rebuilt from scratch: the empty-association entry appears only when the
		// current value equals it, then "global", then each region id from RegionTable.
		this.ruleAssocChoice.removeAll();
		if (oldAssoc.equals(GenericRule.emptyAssoc))
			this.ruleAssocChoice.add(GenericRule.emptyAssoc);
		this.ruleAssocChoice.add("global");
		int nreg = RegionTable.getCount();
		for (int i=0; i<nreg; i++)
			this.ruleAssocChoice.add(RegionTable.getRegion(i).getId());
		// If oldAssoc is not among the items, select leaves another item selected; the choice is
		// then disabled and only assocFld holds the value.
		this.ruleAssocChoice.select(oldAssoc);
		if (!this.ruleAssocChoice.getSelectedItem().equals(oldAssoc))
			this.ruleAssocChoice.setEnabled(false);

		// These lists are what the component tables display and what the child editors receive.
		multReac = gRule.getReactants();
		multProd = gRule.getProducts();
		multProm = gRule.getPromoters();
		multInhi = gRule.getInhibitors();
	
		// Reactants are drawn without a location column, since their table has only two columns.
		showComponents(this.objListReacTbl, multReac, false);
		showComponents(this.objListProdTbl, multProd, true);
		showComponents(this.objListPromTbl, multProm, true);
		showComponents(this.objListInhiTbl, multInhi, true);
	}
	
	/**
	 * Resizes objListTbl to the list length and fills id and quantity, plus a decoded location in
	 * column 2 when withLoc is true; every row's array must therefore have three entries when
	 * withLoc is set.
	 */
	private void showComponents(JTable objListTbl, ArrayList<String[]> mult, boolean withLoc) {
		int len = mult.size();
		Utils.setJTableSize(objListTbl, len);
		for (int i=0; i<len; i++) {
			String[] arow = mult.get(i);
			objListTbl.setValueAt(Utils.square2Angle(arow[0]), i, 0);
			objListTbl.setValueAt(Utils.square2Angle(arow[1]), i, 1);
			if (withLoc)
				objListTbl.setValueAt(convert(Utils.square2Angle(arow[2])), i, 2);
		}
	}
	
	/**
	 * Decodes a stored location code into its display form, the reverse of the encoding at the end
	 * of evalNewObject: "" stays "", "0" becomes "[E]", "1 3 4" becomes "[3,4]", "2 -1 2" becomes
	 * "(-1,2)", "3 ab" becomes "L(ab)"; any other code is returned with "???" appended.
	 */
	private String convert(String s) {
		if (s.equals(""))
			return "";
		if (s.equals("0"))
			return "[E]";
		// substring(2) skips the code digit and the following space; the remaining spaces separate
		// the row and column values and become commas.
		if (s.charAt(0)=='1')
			return "["+s.substring(2).replace(" ", ",")+"]";
		if (s.charAt(0)=='2')
			return "("+s.substring(2).replace(" ", ",")+")";
		if (s.charAt(0)=='3')
			return "L("+s.substring(2)+")";
		return s+"???";
	}
    /**
     * Builds and lays out all widgets with GroupLayout and connects each listener to its handler
     * method below.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        JLabel jLabel1 = new JLabel();
        ruleIdFld = new JTextField();
        JButton cancel = new JButton();
        JButton accept = new JButton();
        JPanel jPanel12 = new JPanel();
        this.ruleAssocChoice = new Choice();
        JLabel r1LabAssoc = new JLabel();
        this.assocFld = new TextField();
        this.delete = new JButton();
        JScrollPane jScrollPane6 = new JScrollPane();
        this.ruleDesc = new JTextPane();
        JLabel r1labRate1 = new JLabel();
        JScrollPane jScrollPane1 = new JScrollPane();
        this.variationTbl = new JTable();
        JButton addNewVar = new JButton();
        JPanel jPanel1 = new JPanel();
        JButton addNewProd = new JButton();
        JScrollPane jScrollPane3 = new JScrollPane();
        this.objListProdTbl = new JTable();
        JPanel jPanel2 = new JPanel();
        JButton addNewReac = new JButton();
        JScrollPane jScrollPane2 = new JScrollPane();
        this.objListReacTbl = new JTable();
        JPanel jPanel3 = new JPanel();
        JScrollPane jScrollPane4 = new JScrollPane();
        this.objListPromTbl = new JTable();
        JButton addNewProm = new JButton();
        JPanel jPanel4 = new JPanel();
        JScrollPane jScrollPane5 = new JScrollPane();
        this.objListInhiTbl = new JTable();
        JButton addNewInhi = new JButton();
        JPanel jPanel5 = new JPanel();
        JLabel r1labRate = new JLabel();
        this.rateFld = new JTextField();
        JLabel r1labRate2 = new JLabel();
        this.rateFld1 = new JTextField();
        this.radExpon1 = new Checkbox();
        this.setEnableBtn = new javax.swing.JCheckBox();

        // Closing the window disposes the dialog without calling reader, the same as Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jLabel1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("Rule ID:");

        cancel.setText("Cancel");
        cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelActionPerformed(evt);
            }
        });

        accept.setText("OK");
        accept.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acceptActionPerformed(evt);
            }
        });

        jPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder("Association"));

        // Picking an association copies it into assocFld, which is the value OK actually stores.
        this.ruleAssocChoice.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                ruleAssocChoiceItemStateChanged(evt);
            }
        });

        r1LabAssoc.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        r1LabAssoc.setText("Associations:");
        r1LabAssoc.setPreferredSize(new java.awt.Dimension(74, 26));

        GroupLayout jPanel12Layout = new GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        jPanel12Layout.setHorizontalGroup(
            jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel12Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(r1LabAssoc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(this.ruleAssocChoice, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(this.assocFld, GroupLayout.DEFAULT_SIZE, 194, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel12Layout.setVerticalGroup(
            jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel12Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(r1LabAssoc, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.assocFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.ruleAssocChoice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(23, Short.MAX_VALUE))
        );

        this.delete.setText("Delete");
        this.delete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteActionPerformed(evt);
            }
        });

        jScrollPane6.setViewportView(this.ruleDesc);

        r1labRate1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        r1labRate1.setText("Description:");

        // All four tables use read-only models; rows change only through the child dialogs and the
        // redraws that follow them.
        this.variationTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Variable", "Range"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return this.types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return this.canEdit [columnIndex];
            }
        });
        // Handlers read a single getSelectedRow, so only one row may be selected at a time.
        this.variationTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.variationTbl.getTableHeader().setReorderingAllowed(false);
        // A click on the row that is already selected opens DiaVarEdit for that row (see
        // variationTblMouseClicked).
        this.variationTbl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                variationTblMouseClicked(evt);
            }
        });
        // Enter opens the editor for the current row (see variationTblKeyTyped).
        this.variationTbl.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                variationTblKeyTyped(evt);
            }
        });
        jScrollPane1.setViewportView(this.variationTbl);

        addNewVar.setText("Add a Variable");
        addNewVar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addNewVarActionPerformed(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createTitledBorder("Products"));

        addNewProd.setText("Add Products");
        addNewProd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addNewProdActionPerformed(evt);
            }
        });

        this.objListProdTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Object Id", "Quantity", "Location"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return this.types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return this.canEdit [columnIndex];
            }
        });
        this.objListProdTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.objListProdTbl.getTableHeader().setReorderingAllowed(false);
        this.objListProdTbl.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				objListProdTblMouseClicked(evt);
			}
		});
        this.objListProdTbl.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				objListProdTblKeyTyped(evt);
			}
		});
        jScrollPane3.setViewportView(this.objListProdTbl);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 303, GroupLayout.PREFERRED_SIZE)
                    .addComponent(addNewProd, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                )
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(addNewProd))
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder("Reactants"));

        addNewReac.setText("Add Reactants");
        addNewReac.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addNewReacActionPerformed(evt);
            }
        });

        this.objListReacTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Object Id", "Quantity"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return this.types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return this.canEdit [columnIndex];
            }
        });
        // Unlike the other three component tables, no selection mode is set here, so the JTable
        // default applies.
        this.objListReacTbl.getTableHeader().setReorderingAllowed(false);
        this.objListReacTbl.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				objListReacTblMouseClicked(evt);
			}
		});
        this.objListReacTbl.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				objListReacTblKeyTyped(evt);
			}
		});

        jScrollPane2.setViewportView(this.objListReacTbl);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(addNewReac, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(addNewReac))
        );

        jPanel3.setBorder(BorderFactory.createTitledBorder("Promoters"));

        this.objListPromTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Object Id", "Quantity", "Location"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return this.types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return this.canEdit [columnIndex];
            }
        });
        this.objListPromTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.objListPromTbl.getTableHeader().setReorderingAllowed(false);
        this.objListPromTbl.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				objListPromTblMouseClicked(evt);
			}
		});
        this.objListPromTbl.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				objListPromTblKeyTyped(evt);
			}
		});
        jScrollPane4.setViewportView(this.objListPromTbl);

        addNewProm.setText("Add Promoters");
        addNewProm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addNewPromActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(addNewProm, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addNewProm))
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder("Inhibitors"));

        this.objListInhiTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Object Id", "Quantity", "Location"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return this.types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return this.canEdit [columnIndex];
            }
        });
        this.objListInhiTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.objListInhiTbl.getTableHeader().setReorderingAllowed(false);
        this.objListInhiTbl.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				objListInhiTblMouseClicked(evt);
			}
		});
        this.objListInhiTbl.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				objListInhiTblKeyTyped(evt);
			}
		});
        jScrollPane5.setViewportView(this.objListInhiTbl);

        addNewInhi.setText("Add Inhibitors");
        addNewInhi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addNewInhiActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addComponent(jScrollPane5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 305, Short.MAX_VALUE)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(addNewInhi, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addNewInhi)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Reaction Rate & Duration"));

        r1labRate.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        r1labRate.setText("Rate:");

        r1labRate2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        r1labRate2.setText("Duration:");

        // The state of this box is stored with the duration rate when OK is pressed.
        this.radExpon1.setLabel("Stochastic rate");

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(r1labRate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(r1labRate2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(this.rateFld1, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE)
                    .addComponent(this.rateFld))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 11, Short.MAX_VALUE)
                .addComponent(this.radExpon1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(33, 33, 33))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(r1labRate, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.rateFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.radExpon1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(this.rateFld1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(r1labRate2, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(26, Short.MAX_VALUE))
        );

        this.setEnableBtn.setText("Set enable?");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(203, 203, 203)
                        .addComponent(cancel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.delete)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(accept, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                            .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(this.ruleIdFld))
                                            .addGroup(layout.createSequentialGroup()
                                                .addComponent(r1labRate1, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                    .addComponent(jScrollPane6, GroupLayout.PREFERRED_SIZE, 243, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(this.setEnableBtn))))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 307, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(addNewVar, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))))
                                .addGap(0, 2, Short.MAX_VALUE))
                            .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jPanel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                        .addContainerGap())))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.ruleIdFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(r1labRate1, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addComponent(jScrollPane6, GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE)))
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(addNewVar)
                    .addComponent(this.setEnableBtn))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(jPanel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(cancel)
                            .addComponent(accept)
                            .addComponent(this.delete))))
                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes set by the layout above.
        pack();
    }// </editor-fold>                        

    /**
     * Validates the id prefix, rebuilds the full id from the prefix and the variation table,
     * copies every form field into gRule, then adds or updates it in reader and closes. Each early
     * return leaves the dialog open.
     */
    private void acceptActionPerformed(ActionEvent evt) {
		// compiles the rule Id
		String newIdPrefix = this.ruleIdFld.getText();
		// A non-alphanumeric prefix is replaced in the field by Utils.toAlphaNumeric's version and
		// the user is prompted, so the corrected text can be checked before pressing OK again.
		if (!Utils.isAlphaNumeric(newIdPrefix)) {
			this.ruleIdFld.setText(Utils.toAlphaNumeric(newIdPrefix));
			Utils.prompt("use only alphanumeric characters for its Id");
			return;
		}
		// Variables are appended in table row order, so that order decides the order of the
		// suffixes in the id.
		int n = this.variationTbl.getRowCount();
		String vars="";
		String[] variables = new String[n];
		String[] ranges = new String[n];
		for (int i=0; i<n; i++) {
			String varid = (String)this.variationTbl.getValueAt(i,0);
			// "<x>" becomes "[x]"; with prefix "bind" and rows "<x>" and "<y>" the id becomes
			// "bind[x][y]", the form showData strips again.
			vars=vars+Utils.angle2Square(varid);
			
			variables[i]=varid.replace("<", "")
					.replace(">", "");
			ranges[i]=(String)this.variationTbl.getValueAt(i,1);
		}
		// The id is written even when the table is empty, in which case it is the bare prefix.
		gRule.setId(newIdPrefix+vars);
		
		gRule.setEnabled(this.setEnableBtn.isSelected());	
		// Angle brackets are turned back into the square brackets used in stored associations.
		gRule.setAssociations(this.assocFld.getText()
				.replace("<", "[")
				.replace(">", "]"));
		gRule.setDesc(this.ruleDesc.getText());
		// The literal text "none" in assocFld stops the save with a prompt and keeps the dialog
		// open.
		if (this.assocFld.getText().equals("none")) {
			Utils.prompt("you have to set its association.");
			return;
		}
		
		
		// sets its rate and duration
		gRule.setRate(Utils.angle2Square(this.rateFld.getText()));
		// Sets the rate, then the duration rate together with the stochastic flag from radExpon1.
		gRule.setDurationRate(Utils.angle2Square(rateFld1.getText()), this.radExpon1.getState());
		// Existing rules are replaced at their original index; new ones are appended by reader.
		if (!newEntry) {
			reader.updateGenericRule(ruleno, gRule);
		} else {
			reader.addNewGenericRule(gRule);
		}
		// The dialog closes only after reader has received the rule.
		dispose();
	}                                       

	private void cancelActionPerformed(ActionEvent evt) {
		// Closes without passing the rule to reader.
		dispose();
	}                                      

	/**
	 * Row that was selected at the previous click on the reactant table, -1 when none. A click
	 * records the row; a second click on the same row opens its editor. Example: click row 2
	 * stores 2, clicking row 2 again edits row 2.
	 */
	int prevSelReacTbl= -1;
	private void objListReacTblMouseClicked(MouseEvent evt) {
		int n = this.objListReacTbl.getSelectedRow();
		// n is -1 when nothing is selected, and that never opens an editor; after an edit the
		// stored row stays the same, so another click on it opens the editor again.
		if ((n>=0)&&(prevSelReacTbl==n))
			addingRuleObjects(this.objListReacTbl, multReac, n, false);
		else
			prevSelReacTbl = n;
	}                                          

	/**
	 * Same click-twice rule as prevSelReacTbl, for the product table.
	 */
	int prevSelProdTbl=-1;
	private void objListProdTblMouseClicked(MouseEvent evt) {
		int n = this.objListProdTbl.getSelectedRow();
		if ((n>=0)&&(prevSelProdTbl==n))
			addingRuleObjects(this.objListProdTbl, multProd, n, true);
		else
			prevSelProdTbl = n;
	}                                          

	/**
	 * Same click-twice rule, for the promoter table.
	 */
	int prevSelPromTbl= -1;
	private void objListPromTblMouseClicked(MouseEvent evt) {
		int n = this.objListPromTbl.getSelectedRow();
		if ((n>=0)&&(prevSelPromTbl==n))
			addingRuleObjects(this.objListPromTbl, multProm, n, true);
		else
			prevSelPromTbl = n;
	}

	/**
	 * Same click-twice rule, for the inhibitor table.
	 */
	int prevSelInhiTbl= -1;
	private void objListInhiTblMouseClicked(MouseEvent evt) {
		int n = this.objListInhiTbl.getSelectedRow();
		if ((n>=0)&&(prevSelInhiTbl==n))
			addingRuleObjects(this.objListInhiTbl, multInhi, n, true);
		else
			prevSelInhiTbl = n;

	}                                          

	private void deleteActionPerformed(ActionEvent evt) {                                       
		// The rule is deleted only when askYesNo returns 1; any other answer leaves the dialog
		// open.
		if (Utils.askYesNo("Are you really want to delete this rule?", 0) == 1) {
			// Removes the rule at ruleno from reader; this button is shown only for the
			// existing-rule constructor, where ruleno was supplied.
			reader.deleteGenericRule(ruleno);
			dispose();
		}
	}                                      

	private void addNewProdActionPerformed(ActionEvent evt) {
		// Opens the multi-object editor on the product list and table; the last argument true
		// marks a table with a location column.
		DiaMultiObjectsEdit newInst = new DiaMultiObjectsEdit(null, true,gRule, multProd, 
								this.objListProdTbl, reader, true);
		newInst.setVisible(true);
		// Runs after setVisible returns and redraws the table from the list the editor may have
		// changed.
		showComponents(this.objListProdTbl, multProd, true);
	}         
	
	private void addNewReacActionPerformed(ActionEvent evt) {                                           
		// Reactants are edited with the location flag false, matching their two-column table.
		DiaMultiObjectsEdit newInst = new DiaMultiObjectsEdit(null, true,gRule, multReac, 
								this.objListReacTbl, reader, false);
		newInst.setVisible(true);
		showComponents(this.objListReacTbl, multReac, false);
	}                                          

	private void addNewPromActionPerformed(ActionEvent evt) {                                           
		// Same sequence as for products, on the promoter list.
		DiaMultiObjectsEdit newInst = new DiaMultiObjectsEdit(null, true,gRule, multProm, 
								this.objListPromTbl, reader, true);
		newInst.setVisible(true);
		showComponents(this.objListPromTbl, multProm, true);
	}                                          

	private void addNewInhiActionPerformed(ActionEvent evt) {                                           
		// Same sequence as for products, on the inhibitor list.
		DiaMultiObjectsEdit newInst = new DiaMultiObjectsEdit(null, true,gRule, 
								multInhi, this.objListInhiTbl, reader,  true);
		newInst.setVisible(true);
		showComponents(this.objListInhiTbl, multInhi, true);
	}                                          

	private void addNewVarActionPerformed(ActionEvent evt) {                                          
		// DiaVarEdit receives the variation table, gRule and the id field itself; no redraw
		// follows here, unlike the component editors.
		DiaVarEdit newInst = new DiaVarEdit(null, true, 
						this.variationTbl, gRule, this.ruleIdFld);
		newInst.setVisible(true);
	}                                         

	/**
	 * Row selected at the previous click on the variation table, -1 when none; a second click on
	 * the same row opens DiaVarEdit for it.
	 */
	int prevSelVarTbl= -1;
	private void variationTblMouseClicked(MouseEvent evt) {
		int n = this.variationTbl.getSelectedRow();
    	if ((n>=0)&&(prevSelVarTbl==n))
    		editingVariation(n);
    	else
    		prevSelVarTbl = n;
	}


	private void ruleAssocChoiceItemStateChanged(ItemEvent evt) {                                                 
		// Keeps the text field in step with the choice, because OK reads assocFld and not the
		// choice.
		this.assocFld.setText(this.ruleAssocChoice.getSelectedItem());
	}                                                


	private void objListReacTblKeyTyped(KeyEvent evt) {
        // Enter opens the editor for the current row; the returned row is stored so that a
        // following click on the same row opens it again.
        if (evt.getKeyChar()=='\n') {
        	prevSelReacTbl = keySelectAndAddingRuleObjects(
        			this.objListReacTbl, multReac, false);
		}
	}

	private void objListPromTblKeyTyped(KeyEvent evt) {// GEN-FIRST:event_objListPromTblKeyTyped
    	if (evt.getKeyChar()=='\n') {
    		prevSelPromTbl = keySelectAndAddingRuleObjects(
        			this.objListPromTbl, multProm, true);
		}
	}

	private void objListInhiTblKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
        	prevSelInhiTbl = keySelectAndAddingRuleObjects(
    			this.objListInhiTbl, multInhi, true);
        }
	}

	private void objListProdTblKeyTyped(KeyEvent evt) {// GEN-FIRST:event_objListProdTblKeyTyped
        if (evt.getKeyChar()=='\n') {
        	prevSelProdTbl = keySelectAndAddingRuleObjects(
        			this.objListProdTbl, multProd, true);
        }
	}

	private void variationTblKeyTyped(KeyEvent evt) {
		if (evt.getKeyChar()=='\n') {
   			int all = this.variationTbl.getRowCount();
   			if (all == 0)
   				return;
   			// Steps the selection back one row, wrapping row 0 to the last row; JTable's default
   			// Enter binding has already moved the selection to the next row by the time keyTyped
   			// runs. Example: with 5 rows and row 3 now selected, Enter was pressed on row 2.
   			int n = (this.variationTbl.getSelectedRow()+all-1)%all;
	    	// The corrected row is reselected so the table shows the row being edited.
	    	this.variationTbl.setRowSelectionInterval(n,n);
	    	editingVariation(n);
	    	prevSelVarTbl = n;
		}
	}

	/**
	 * Checks an object id, quantity and location typed for one rule component, then stores them as
	 * an encoded row in mult: it replaces the table's selected row when isEditing is true and
	 * appends otherwise. It returns false after a prompt at the first failing check, leaving mult
	 * unchanged.
	 */
	boolean evalNewObject(String id, String quant, String locat,  
			ArrayList<String[]> mult, JTable objListTbl, boolean isEditing) {
		String[] newdata = {"", "", ""};
		
		// The id is expanded over the rule's variables, and every resulting combination must be
		// found in ObjectTable; a result below 0 means unknown.
		ArrayList<String> allCombOId = gRule.getAllCombinationStrings(
				Utils.angle2Square(id));
		for (String comb: allCombOId) {
			if (ObjectTable.lookupObject(comb)<0) {
				Utils.prompt("this object Id (or a combination of it) is an unknown object id!");
				return false;
			}
		}

		// An empty quantity defaults to "1".
		if (quant.equals(""))
			quant = "1";
		quant = Utils.angle2Square(quant);
		try {
			// The quantity is valid only if every combination converts to a Double; any exception,
			// including a NullPointerException from a null element in the loop, is reported as
			// illegal.
			ArrayList<Double> allCombQuant = gRule.getAllCombinationDoubles(quant);
			for (Double d: allCombQuant) {
				d.doubleValue();
			}
		} catch (Exception e) {
			Utils.prompt("This quantity string (or a combination of it) is illegal!");
			return false;
		}
		
		// consists of [E], [r,c], (dr,dc) or L(linkid)
		locat = Utils.angle2Square(locat);
		ArrayList<String> allComb = gRule.getAllCombinationStrings(locat);
	
		for (String loc: allComb) {			
			if (loc.equals("")||loc.equals("[E]"))
				continue; // empty or E case
			try {
				// the case of [r,c]
				String[] vars = loc.replace("[", "").replace("]", "").split(","); 
				int row = (int)ConstantTable.interpretValue(vars[0]);
				int col = (int)ConstantTable.interpretValue(vars[1]);
				// Absolute cells must lie inside the grid: with 10 rows, "[9,0]" is accepted and
				// "[10,0]" is not.
				if ((row>=0)&&(row<ConstantTable.numRows)&&(col>=0)&&(col<ConstantTable.numCols))
		    		continue;	
			} catch (Exception e) {}
			try {
				// the case of (dr,dc)
				String[] vars = loc.replace("(","").replace(")", "").split(",");
				int row = (int)ConstantTable.interpretValue(vars[0]);
				int col = (int)ConstantTable.interpretValue(vars[1]);
				// Relative offsets may be negative but must be smaller in size than the grid: with
				// 10 rows, dr runs from -9 to 9.
				if ((row>-ConstantTable.numRows)&&(row<ConstantTable.numRows)&&
					(col>-ConstantTable.numCols)&&(col<ConstantTable.numCols))
					continue;
			} catch (Exception e) {}
			try {
				// the case of L(linkid)
				if (loc.matches("L(.*)")) {
					String linkId = loc.substring(2,loc.length()-1);
					if (RawLinkTable.lookup(linkId)>=0)
						continue;
				}
			} catch (Exception e) {}
			// Reached only when no form accepted this combination.
			Utils.prompt("Illegal location value/information (or its combination).");
			return false;
		}
		
		// The location is encoded in the format convert decodes: "[E]" becomes "0", "[3,4]"
		// becomes "1 3 4", "(-1,2)" becomes "2 -1 2" and "L(ab)" becomes "3 ab"; an unrecognized
		// form gets "??" appended.
		newdata[0]=Utils.angle2Square(id);
		if (locat.equals(""))
			newdata[2]="";
		else if (locat.equals("[E]"))
			newdata[2]="0";
		else if (locat.charAt(0)=='[')
			newdata[2]="1 "+locat.replace("[","")
				.replace("]","").replace(",", " ");
		else if (locat.charAt(0)=='(')
			newdata[2]="2 "+locat.replace("(", "")
				.replace(")","").replace(",", " ");
		else if ((locat.charAt(0)=='L')&&(locat.charAt(1)=='('))
			newdata[2]="3 "+locat.replace("L(","").replace(")", "");
		else
			newdata[2]=locat+"??";
		// The quantity is stored in its square-bracket form, defaulted to "1" if it was empty.
		newdata[1]=quant;
		
		if (isEditing) {
			// In edit mode the target row is the table's current selection, so a row must be
			// selected.
			int norec=objListTbl.getSelectedRow();
			mult.set(norec, newdata);
		} else
			mult.add(newdata);
		return true;
	}

	/**
	 * Shared Enter handler for the component tables: it corrects the row for the table's Enter
	 * move, edits that row, and returns its index, or -1 for an empty table.
	 */
	private int keySelectAndAddingRuleObjects(JTable tbl, ArrayList<String[]> multobj,
			boolean mode) {
		int all = tbl.getRowCount();
		if (all == 0)
			return -1;
		// Same step back with wrap-around as in variationTblKeyTyped.
		int n = (tbl.getSelectedRow()+all-1)%all;
		tbl.setRowSelectionInterval(n,n);
		addingRuleObjects(tbl, multobj, n, mode);
		return n;
	}	

	private void addingRuleObjects(JTable tbl, ArrayList<String[]> mult, int n, boolean mode) {
		// The selected row turns green while the modal editor is open and returns to
		// Utils.defColorSel afterwards.
		tbl.setSelectionBackground(Color.green);
		// Unlike the Add buttons, this constructor also receives the row index n, so the editor
		// works on an existing row.
		DiaMultiObjectsEdit newInst = new DiaMultiObjectsEdit(null, true, gRule, mult, 
				tbl, n, reader, mode);
		newInst.setVisible(true);
		tbl.setSelectionBackground(Utils.defColorSel);
		// Redraws from the list after the editor closes.
		showComponents(tbl, mult, mode);
	}
	
	private void editingVariation(int n) {
		// Same green highlight as for component rows, while DiaVarEdit edits variable row n.
		this.variationTbl.setSelectionBackground(Color.green);
		DiaVarEdit newInst = new DiaVarEdit(null, true, 
				this.variationTbl, gRule, this.ruleIdFld, n);
		newInst.setVisible(true);
		this.variationTbl.setSelectionBackground(Utils.defColorSel);
	}

	// Variables declaration - do not modify
	TextField assocFld;
	/**
	 * Visible only when an existing rule is edited.
	 */
	JButton delete;
	JTable objListInhiTbl;
	JTable objListProdTbl;
	JTable objListPromTbl;
	JTable objListReacTbl;
	/**
	 * Stochastic-rate flag saved with the duration rate.
	 */
	Checkbox radExpon1;
	/**
	 * Rate text, shown with angle brackets.
	 */
	JTextField rateFld;
	/**
	 * Duration-rate text, shown with angle brackets.
	 */
	JTextField rateFld1;
	/**
	 * Association picker; it is disabled when the rule's association is not one of its items.
	 */
	Choice ruleAssocChoice;
	JTextPane ruleDesc;
	/**
	 * Holds only the id prefix; the variable suffixes come from variationTbl.
	 */
	JTextField ruleIdFld;
	/**
	 * Enabled state copied to gRule when OK is pressed.
	 */
	javax.swing.JCheckBox setEnableBtn;
	/**
	 * Rows hold "<var>" and its range id; OK appends the variables to the rule id.
	 */
	JTable variationTbl;
	// End of variables declaration                   
}
