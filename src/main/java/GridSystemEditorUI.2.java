import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

public class GridSystemEditorUI extends JFrame {

    private void initComponents() {
        new ButtonGroup();
        formatOptions = new ButtonGroup();
        new JScrollBar();
        new JFileChooser();
        ButtonGroup sortEventMode = new ButtonGroup();
        ButtonGroup buttonGroup1 = new ButtonGroup();
        outputPane = new JTabbedPane();
        generalPane = new JPanel();
        JPanel collectionPanel = new JPanel();
        JButton addColl = new JButton();
        JButton remColl = new JButton();
        JScrollPane collScrollPane = new JScrollPane();
        collNameList = new JTable();
        JLabel collLbl = new JLabel();
        JButton jButton1 = new JButton();
        JPanel mainInfoPane = new JPanel();
        JPanel jPanel13 = new JPanel();
        changeDim = new JButton();
        JPanel summaryPane = new JPanel();
        JButton jButton11 = new JButton();
        fileLocationLbl = new JLabel();
        workDirLbl = new JLabel();
        jLabel34 = new JLabel();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        jLabel17 = new JLabel();
        JScrollPane jScrollPane2 = new JScrollPane();
        institutionField = new JTextPane();
        gridNameFld1 = new JTextField();
        JLabel jLabel4 = new JLabel();
        JLabel jLabel5 = new JLabel();
        authorField1 = new JTextField();
        JLabel jLabel8 = new JLabel();
        JLabel jLabel21 = new JLabel();
        JPanel modelDescPane = new JPanel();
        JButton jButton8 = new JButton();
        JButton printLatexBtn = new JButton();
        JScrollPane jScrollPane13 = new JScrollPane();
        modelDesc = new JTextPane();
        rowcolLbl = new JLabel();
        JPanel objectConstVarPane = new JPanel();
        JPanel jPanel15 = new JPanel();
        JScrollPane jScrollPane11 = new JScrollPane();
        objectListTbl = new JTable();
        JButton objectListAdd = new JButton();
        JPanel jPanel4 = new JPanel();
        JButton varangAdd = new JButton();
        JScrollPane jScrollPane3 = new JScrollPane();
        variableListTbl = new JTable();
        JPanel jPanel12 = new JPanel();
        JScrollPane jScrollPane9 = new JScrollPane();
        constantListTbl = new JTable();
        JButton constListAdd = new JButton();
        JPanel jPanel16 = new JPanel();
        JScrollPane jScrollPane5 = new JScrollPane();
        tblRegionUI = new JTable();
        regPanelAdd = new JButton();
        JPanel transRulePane = new JPanel();
        panRuleDetail = new JPanel();
        JPanel jPanel6 = new JPanel();
        r2LabRule = new JTextField();
        r2LabReac = new JTextField();
        r2LabProd = new JTextField();
        r2LabProm = new JTextField();
        r2LabInh = new JTextField();
        assocFld = new JTextField();
        JLabel r1labVar5 = new JLabel();
        JLabel r1labVar1 = new JLabel();
        JLabel r1labVar2 = new JLabel();
        JLabel r1labVar3 = new JLabel();
        JLabel r1labVar4 = new JLabel();
        JLabel r1LabAssoc = new JLabel();
        JLabel r1labVar = new JLabel();
        JScrollPane jScrollPane12 = new JScrollPane();
        r2LabVar = new JTextPane();
        JLabel r1labVar6 = new JLabel();
        JScrollPane jScrollPane1 = new JScrollPane();
        JTextPane jTextPane1 = new JTextPane();
        JPanel jPanel5 = new JPanel();
        JLabel r1labRate = new JLabel();
        r2LabRate = new JTextField();
        JLabel r1labRate1 = new JLabel();
        rateExpon1 = new JLabel();
        r2LabRate1 = new JTextField();
        JPanel jPanel9 = new JPanel();
        JScrollPane jScrollPane4 = new JScrollPane();
        ruleListTbl = new JTable();
        JButton ruleAddNew = new JButton();
        JPanel jPanel11 = new JPanel();
        JScrollPane jScrollPane21 = new JScrollPane();
        ruleDetails = new JTable();
        JPanel initObjPane = new JPanel();
        JPanel jPanel7 = new JPanel();
        JScrollPane jScrollPane6 = new JScrollPane();
        tblEventsUI = new JTable();
        JButton addSchEvent = new JButton();
        JButton deleteSchEvent = new JButton();
        JLabel jLabel11 = new JLabel();
        sortId = new JRadioButton();
        sortTime = new JRadioButton();
        JPanel jPanel20 = new JPanel();
        JScrollPane jScrollPane7 = new JScrollPane();
        linksTableList = new JTable();
        JButton addLinks = new JButton();
        JButton deleteLinks = new JButton();
        JPanel jPanel21 = new JPanel();
        JScrollPane jScrollPane17 = new JScrollPane();
        scenarioList = new JTable();
        JButton delScenarioItem = new JButton();
        JButton addScenarioItem = new JButton();
        JButton jButton2 = new JButton();
        JButton jButton4 = new JButton();
        JPanel jPanel22 = new JPanel();
        JScrollPane jScrollPane14 = new JScrollPane();
        eventRuleList = new JTable();
        JButton deleteEventRule = new JButton();
        JButton addEventRule = new JButton();
        JPanel simulPane = new JPanel();
        JTabbedPane simulTabPane = new JTabbedPane();
        JPanel textPane = new JPanel();
        JPanel jPanel3 = new JPanel();
        JButton simulPaneAdd = new JButton();
        JButton simulPaneDelete = new JButton();
        JButton jButton3 = new JButton();
        JButton jButton7 = new JButton();
        JScrollPane jScrollPane20 = new JScrollPane();
        shownObjectsTbl = new JTable();
        JPanel tabOutputPanel = new JPanel();
        runSimulText = new JButton();
        sortByListOpt = new JRadioButton();
        sortByIdOpt = new JRadioButton();
        sortByLocOpt = new JRadioButton();
        JLabel sortLabel = new JLabel();
        progressShown = new JCheckBox();
        outFormPlainOpt = new JRadioButton();
        JLabel outFormSepar = new JLabel();
        outFormSepChoi = new Choice();
        outFormTabOpt = new JRadioButton();
        JLabel outFormLabel = new JLabel();
        JPanel growChartPanel = new JPanel();
        runSimulChart = new JButton();
        JLabel jLabel1 = new JLabel();
        bgColorChoice = new Choice();
        JLabel jLabel2 = new JLabel();
        grdColorChoice = new Choice();
        JLabel jLabel10 = new JLabel();
        chartMaxHeight = new TextField();
        autoChartMax = new JCheckBox();
        JButton saveParams = new JButton();
        JPanel animPane = new JPanel();
        JButton runSimulAnim = new JButton();
        JScrollPane jScrollPane8 = new JScrollPane();
        dispObjAnimList = new JTable();
        JPanel jPanel18 = new JPanel();
        JLabel jLabel6 = new JLabel();
        occurAnimObjFld = new JTextField();
        JLabel jLabel9 = new JLabel();
        colorAnimChoice = new Choice();
        JButton setAnimObjectVis = new JButton();
        JLabel jLabel26 = new JLabel();
        formatAnimChoice = new Choice();
        JLabel jLabel33 = new JLabel();
        objAnim = new JTextField();
        capturePanel = new JPanel();
        JLabel jLabel28 = new JLabel();
        capturePrefix = new JTextField();
        JLabel jLabel29 = new JLabel();
        captureInterv = new JTextField();
        JLabel jLabel30 = new JLabel();
        captureDir = new JTextField();
        JLabel jLabel27 = new JLabel();
        captureState = new JCheckBox();
        JLabel jLabel31 = new JLabel();
        dumpState = new JCheckBox();
        JLabel jLabel32 = new JLabel();
        dumpInterv = new JTextField();
        JButton jButton5 = new JButton();
        JPanel tracePane = new JPanel();
        JScrollPane jScrollPane15 = new JScrollPane();
        omegaList = new JTable();
        traceStep = new JButton();
        JScrollPane jScrollPane16 = new JScrollPane();
        configStateList = new JTable();
        traceInit = new JButton();
        execEarliest = new JButton();
        JLabel jLabel24 = new JLabel();
        curIterTraced = new JTextField();
        JLabel jLabel25 = new JLabel();
        curTimeTraced = new JTextField();
        runUntil = new JButton();
        skipUntil = new JTextField();
        JPanel simulMain = new JPanel();
        timeSliceLbl = new JLabel();
        freqLbl = new JLabel();
        JButton jButton10 = new JButton();
        JPanel jPanel2 = new JPanel();
        JLabel jLabel3 = new JLabel();
        dataSetSel = new JLabel();
        JButton closeBtn = new JButton();
        JButton loadOtherBtn = new JButton();
        JButton saveasBtn = new JButton();
        JButton saveBtn = new JButton();
        updateStatus = new JLabel();
        JButton jButton6 = new JButton();
        JButton vers = new JButton();
        JButton jButton9 = new JButton();
        JButton jButton12 = new JButton();
        JLabel jLabel7 = new JLabel();

        formatOptions.add(outFormTabOpt);
        formatOptions.add(outFormPlainOpt);

        sortEventMode.add(sortId);
        sortEventMode.add(sortTime);

        buttonGroup1.add(sortByListOpt);
        buttonGroup1.add(sortByIdOpt);
        buttonGroup1.add(sortByLocOpt);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Grid System Description Editor");
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        generalPane.setBorder(BorderFactory.createEtchedBorder());

        collectionPanel.setBorder(BorderFactory.createEtchedBorder());
        collectionPanel.setMaximumSize(new Dimension(390, 497));
        addColl.setText("Add Current");
        addColl.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addCollActionPerformed(evt);
            }
        });

        remColl.setText("Remove");
        remColl.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                remCollActionPerformed(evt);
            }
        });

        collNameList.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "File name"
            }
        ) {
            Class[] types = new Class [] {
                String.class
            };
            boolean[] canEdit = new boolean [] {
                false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        collNameList.setToolTipText("list of your collections for easy reloading");
        collNameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        collNameList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                collNameListMouseClicked(evt);
            }
        });
        collNameList.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                collNameListKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                collNameListKeyTyped(evt);
            }
        });

        collScrollPane.setViewportView(collNameList);
        if (collNameList.getColumnModel().getColumnCount() > 0)
            collNameList.getColumnModel().getColumn(0).setResizable(false);

        collLbl.setText("Quick Loading list");

        jButton1.setText("?");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout collectionPanelLayout = new GroupLayout(collectionPanel);
        collectionPanel.setLayout(collectionPanelLayout);
        collectionPanelLayout.setHorizontalGroup(
            collectionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(collectionPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(collectionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(collectionPanelLayout.createSequentialGroup()
                        .addComponent(collLbl)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
                    .addGroup(collectionPanelLayout.createSequentialGroup()
                        .addComponent(addColl)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(remColl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, collectionPanelLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(collScrollPane, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        collectionPanelLayout.setVerticalGroup(
            collectionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, collectionPanelLayout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addGroup(collectionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(collLbl)
                    .addComponent(jButton1))
                .addGap(1, 1, 1)
                .addComponent(collScrollPane, GroupLayout.DEFAULT_SIZE, 549, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(collectionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addColl)
                    .addComponent(remColl))
                .addContainerGap())
        );

        mainInfoPane.setBorder(BorderFactory.createEtchedBorder());

        jPanel13.setToolTipText("Dimension of grid can be defined from [0,0] to \nas large as the computing system can support.\nIn [0,0] model the only membrane is the \nenvironment membrane.");
        changeDim.setText("Change");
        changeDim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                changeDimActionPerformed(evt);
            }
        });

        GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        jPanel13Layout.setHorizontalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel13Layout.createSequentialGroup()
                .addComponent(changeDim)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        jPanel13Layout.setVerticalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel13Layout.createSequentialGroup()
                .addComponent(changeDim)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        summaryPane.setBorder(BorderFactory.createTitledBorder("Summary"));
        jButton11.setText("Refresh");
        jButton11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });

        fileLocationLbl.setText("ffffffff");

        workDirLbl.setText("wwwwwwww");

        jLabel34.setText("34 34 34 34 34 34");

        jLabel13.setText("13 13 13 13 13 13");

        jLabel14.setText("14 14 14 14 14 14");

        jLabel15.setText("15 15 15 15 15 15");

        jLabel16.setText("16 16 16 16 16 16");

        jLabel18.setText("18 18 18 18 18 18");

        jLabel19.setText("19 19 19 19 19 19");

        jLabel17.setText("17 17 17 17 17 17");

        GroupLayout summaryPaneLayout = new GroupLayout(summaryPane);
        summaryPane.setLayout(summaryPaneLayout);
        summaryPaneLayout.setHorizontalGroup(
            summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(summaryPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fileLocationLbl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(workDirLbl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(summaryPaneLayout.createSequentialGroup()
                        .addComponent(jButton11)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(summaryPaneLayout.createSequentialGroup()
                        .addGroup(summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jLabel13, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE)
                            .addComponent(jLabel14, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 270, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel15, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel16, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, 311, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel19, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel34, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
        );

        summaryPaneLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jLabel13, jLabel17});

        summaryPaneLayout.setVerticalGroup(
            summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(summaryPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel13)
                    .addComponent(jLabel17))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel14)
                    .addComponent(jLabel18))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel15)
                    .addComponent(jLabel19))
                .addGap(9, 9, 9)
                .addGroup(summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel16)
                    .addComponent(jLabel34))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fileLocationLbl)
                .addGap(8, 8, 8)
                .addComponent(workDirLbl)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButton11)
                .addGap(29, 29, 29))
        );

        institutionField.setBorder(null);
        institutionField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                institutionFieldFocusLost(evt);
            }
        });

        jScrollPane2.setViewportView(institutionField);

        gridNameFld1.setText(" ");
        gridNameFld1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                gridNameFld1FocusLost(evt);
            }
        });

        jLabel4.setText("Title");

        jLabel5.setText("Author");

        authorField1.setText(" ");
        authorField1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                authorField1FocusLost(evt);
            }
        });

        jLabel8.setText("Institution");

        jLabel21.setText("Grid Dimension");

        modelDescPane.setBorder(BorderFactory.createTitledBorder("Description"));
        jButton8.setText("Edit");
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        printLatexBtn.setText("Generate LaTEX document");
        printLatexBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printLatexBtnActionPerformed(evt);
            }
        });

        modelDesc.setEditable(false);
        jScrollPane13.setViewportView(modelDesc);

        GroupLayout modelDescPaneLayout = new GroupLayout(modelDescPane);
        modelDescPane.setLayout(modelDescPaneLayout);
        modelDescPaneLayout.setHorizontalGroup(
            modelDescPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(modelDescPaneLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(printLatexBtn, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton8, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE))
            .addGroup(modelDescPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane13))
        );
        modelDescPaneLayout.setVerticalGroup(
            modelDescPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(modelDescPaneLayout.createSequentialGroup()
                .addComponent(jScrollPane13, GroupLayout.DEFAULT_SIZE, 96, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(modelDescPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton8)
                    .addComponent(printLatexBtn)))
        );

        rowcolLbl.setFont(new Font("Tahoma", 1, 11));
        rowcolLbl.setHorizontalAlignment(SwingConstants.CENTER);
        rowcolLbl.setText("0 rows x 0 columns");

        GroupLayout mainInfoPaneLayout = new GroupLayout(mainInfoPane);
        mainInfoPane.setLayout(mainInfoPaneLayout);
        mainInfoPaneLayout.setHorizontalGroup(
            mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainInfoPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(modelDescPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(mainInfoPaneLayout.createSequentialGroup()
                        .addGroup(mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel5)
                            .addComponent(jLabel8)
                            .addComponent(jLabel21))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(mainInfoPaneLayout.createSequentialGroup()
                                .addGap(2, 2, 2)
                                .addComponent(rowcolLbl, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(jScrollPane2)
                            .addComponent(authorField1)
                            .addComponent(gridNameFld1)))
                    .addGroup(mainInfoPaneLayout.createSequentialGroup()
                        .addComponent(summaryPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        mainInfoPaneLayout.setVerticalGroup(
            mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, mainInfoPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(gridNameFld1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(authorField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel8)
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel13, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .addGroup(mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(rowcolLbl, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
                        .addComponent(jLabel21, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
                .addComponent(modelDescPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(summaryPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        GroupLayout generalPaneLayout = new GroupLayout(generalPane);
        generalPane.setLayout(generalPaneLayout);
        generalPaneLayout.setHorizontalGroup(
            generalPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(generalPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(collectionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mainInfoPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        generalPaneLayout.setVerticalGroup(
            generalPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(generalPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(generalPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(collectionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(generalPaneLayout.createSequentialGroup()
                        .addComponent(mainInfoPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        outputPane.addTab("General Info", generalPane);

        objectConstVarPane.setBorder(BorderFactory.createEtchedBorder());
        jPanel15.setBorder(BorderFactory.createTitledBorder("Objects"));
        objectListTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Object Id", "Description"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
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
        objectListTbl.setMinimumSize(new Dimension(30, 80));
        objectListTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        objectListTbl.getTableHeader().setReorderingAllowed(false);
        objectListTbl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                objectListTblMouseClicked(evt);
            }
        });
        objectListTbl.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                objectListTblKeyTyped(evt);
            }
        });

        jScrollPane11.setViewportView(objectListTbl);
        objectListAdd.setText("Add a new Object");
        objectListAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                objectListAddActionPerformed(evt);
            }
        });

        GroupLayout jPanel15Layout = new GroupLayout(jPanel15);
        jPanel15.setLayout(jPanel15Layout);
        jPanel15Layout.setHorizontalGroup(
            jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel15Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane11, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
                    .addGroup(jPanel15Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(objectListAdd))))
        );
        jPanel15Layout.setVerticalGroup(
            jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel15Layout.createSequentialGroup()
                .addComponent(jScrollPane11, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(objectListAdd))
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder("Ranges"));
        varangAdd.setText("Add a New Range");
        varangAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                varangAddActionPerformed(evt);
            }
        });

        variableListTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Var. Id", "Values"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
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
        variableListTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        variableListTbl.getTableHeader().setReorderingAllowed(false);
        variableListTbl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                variableListTblMouseClicked(evt);
            }
        });
        variableListTbl.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                variableListTblKeyTyped(evt);
            }
        });

        jScrollPane3.setViewportView(variableListTbl);
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(varangAdd))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(varangAdd)
                .addGap(16, 16, 16))
        );

        jPanel12.setBorder(BorderFactory.createTitledBorder("Constants"));
        constantListTbl.setBorder(BorderFactory.createEtchedBorder());
        constantListTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Constant Name", "Expression"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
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
        constantListTbl.setToolTipText("A constant represents a value (can be a string or a number) such that a rule \ncan used be written upon its name instead of its value.  This is to enable\nthe modeller to change that value without changing the rule notation. This will\nbe usefull to maintain its consistency when the number of the rules quite big.");
        constantListTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        constantListTbl.getTableHeader().setReorderingAllowed(false);
        constantListTbl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                constantListTblMouseClicked(evt);
            }
        });
        constantListTbl.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                constantListTblKeyTyped(evt);
            }
        });

        jScrollPane9.setViewportView(constantListTbl);
        constListAdd.setText("Add a New Constant");
        constListAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                constListAddActionPerformed(evt);
            }
        });

        GroupLayout jPanel12Layout = new GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        jPanel12Layout.setHorizontalGroup(
            jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane9, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)
            .addGroup(jPanel12Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(constListAdd))
        );
        jPanel12Layout.setVerticalGroup(
            jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel12Layout.createSequentialGroup()
                .addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 243, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(constListAdd))
        );

        jPanel16.setBorder(BorderFactory.createTitledBorder("Regions"));
        tblRegionUI.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Region Id", "Components"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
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
        tblRegionUI.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblRegionUI.getTableHeader().setReorderingAllowed(false);
        tblRegionUI.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblRegionUIMouseClicked(evt);
            }
        });
        tblRegionUI.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                tblRegionUIKeyTyped(evt);
            }
        });

        jScrollPane5.setViewportView(tblRegionUI);
        regPanelAdd.setText("Add a New Region");
        regPanelAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                regPanelAddActionPerformed(evt);
            }
        });

        GroupLayout jPanel16Layout = new GroupLayout(jPanel16);
        jPanel16.setLayout(jPanel16Layout);
        jPanel16Layout.setHorizontalGroup(
            jPanel16Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
            .addGroup(jPanel16Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(regPanelAdd))
        );
        jPanel16Layout.setVerticalGroup(
            jPanel16Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel16Layout.createSequentialGroup()
                .addComponent(jScrollPane5, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(regPanelAdd)
                .addContainerGap())
        );

        GroupLayout objectConstVarPaneLayout = new GroupLayout(objectConstVarPane);
        objectConstVarPane.setLayout(objectConstVarPaneLayout);
        objectConstVarPaneLayout.setHorizontalGroup(
            objectConstVarPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(objectConstVarPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(objectConstVarPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(objectConstVarPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        objectConstVarPaneLayout.setVerticalGroup(
            objectConstVarPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(objectConstVarPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(objectConstVarPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(objectConstVarPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        outputPane.addTab("Objects and Ranges", objectConstVarPane);

        transRulePane.setBorder(BorderFactory.createEtchedBorder());
        panRuleDetail.setBorder(BorderFactory.createEtchedBorder());
        r2LabRule.setEditable(false);
        r2LabRule.setText(" ");

        r2LabReac.setEditable(false);
        r2LabReac.setText(" ");

        r2LabProd.setEditable(false);
        r2LabProd.setText(" ");

        r2LabProm.setEditable(false);
        r2LabProm.setText(" ");

        r2LabInh.setEditable(false);
        r2LabInh.setText(" ");

        assocFld.setEditable(false);
        assocFld.setText(" ");

        r1labVar5.setFont(new Font("Tahoma", 1, 11));
        r1labVar5.setText("RuleId:");

        r1labVar1.setFont(new Font("Tahoma", 1, 11));
        r1labVar1.setText("Reactants:");

        r1labVar2.setFont(new Font("Tahoma", 1, 11));
        r1labVar2.setText("Products:");

        r1labVar3.setFont(new Font("Tahoma", 1, 11));
        r1labVar3.setText("Promoters:");

        r1labVar4.setFont(new Font("Tahoma", 1, 11));
        r1labVar4.setText("Inhibitors:");

        r1LabAssoc.setFont(new Font("Tahoma", 1, 11));
        r1LabAssoc.setText("Associations:");
        r1LabAssoc.setPreferredSize(new Dimension(74, 26));

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(r1labVar5)
                    .addComponent(r1labVar1)
                    .addComponent(r1labVar2)
                    .addComponent(r1labVar3)
                    .addComponent(r1labVar4)
                    .addComponent(r1LabAssoc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(r2LabInh)
                    .addComponent(r2LabProm)
                    .addComponent(r2LabProd)
                    .addComponent(r2LabReac)
                    .addComponent(assocFld)
                    .addComponent(r2LabRule))
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(r2LabRule, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r1labVar5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(r2LabReac, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r1labVar1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(r2LabProd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r1labVar2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(r2LabProm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r1labVar3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(r2LabInh, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r1labVar4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(assocFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r1LabAssoc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        r1labVar.setFont(new Font("Tahoma", 1, 11));
        r1labVar.setText("Variables:");

        r2LabVar.setEditable(false);
        r2LabVar.setPreferredSize(new Dimension(6, 40));
        jScrollPane12.setViewportView(r2LabVar);

        r1labVar6.setFont(new Font("Tahoma", 1, 11));
        r1labVar6.setText("Description");

        jScrollPane1.setViewportView(jTextPane1);

        r1labRate.setFont(new Font("Tahoma", 1, 11));
        r1labRate.setText("Rate:");

        r2LabRate.setEditable(false);
        r2LabRate.setMaximumSize(new Dimension(6, 20));
        r2LabRate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                r2LabRateActionPerformed(evt);
            }
        });

        r1labRate1.setFont(new Font("Tahoma", 1, 11));
        r1labRate1.setText("Duration:");

        rateExpon1.setText(" ");
        rateExpon1.setMaximumSize(new Dimension(20, 14));
        rateExpon1.setMinimumSize(new Dimension(20, 14));
        rateExpon1.setPreferredSize(new Dimension(20, 14));

        r2LabRate1.setEditable(false);
        r2LabRate1.setMaximumSize(new Dimension(6, 20));
        r2LabRate1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                r2LabRate1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(r1labRate, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .addGap(41, 41, 41)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(rateExpon1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addComponent(r2LabRate1, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(r1labRate1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(r2LabRate, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(r1labRate, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r2LabRate1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r1labRate1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r2LabRate, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(rateExpon1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        GroupLayout panRuleDetailLayout = new GroupLayout(panRuleDetail);
        panRuleDetail.setLayout(panRuleDetailLayout);
        panRuleDetailLayout.setHorizontalGroup(
            panRuleDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panRuleDetailLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panRuleDetailLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel6, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, panRuleDetailLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(panRuleDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(r1labVar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(r1labVar6, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panRuleDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane1)
                            .addComponent(jScrollPane12))))
                .addContainerGap())
        );
        panRuleDetailLayout.setVerticalGroup(
            panRuleDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panRuleDetailLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panRuleDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(r1labVar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(panRuleDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(r1labVar6, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE))
                .addGap(25, 25, 25))
        );

        jPanel9.setBorder(BorderFactory.createEtchedBorder());
        ruleListTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Rule ID", "Description", "Enabled"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, Boolean.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        ruleListTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ruleListTbl.getTableHeader().setReorderingAllowed(false);
        ruleListTbl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                ruleListTblMouseClicked(evt);
            }
        });
        ruleListTbl.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                ruleListTblKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                ruleListTblKeyTyped(evt);
            }
        });

        jScrollPane4.setViewportView(ruleListTbl);
        ruleAddNew.setText("Add a New Rule");
        ruleAddNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ruleAddNewActionPerformed(evt);
            }
        });

        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel9Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(ruleAddNew, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(jScrollPane4, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 384, Short.MAX_VALUE)
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ruleAddNew)
                .addContainerGap())
        );

        jPanel11.setBorder(BorderFactory.createTitledBorder("Actual Rules"));
        ruleDetails.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Id", "Reactants", "Products", "Promoters", "Inhibitors", "Rate", "Duration", "Exp", "Assoc"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class, String.class, String.class, String.class, Object.class, Object.class, Object.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        ruleDetails.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ruleDetails.getTableHeader().setReorderingAllowed(false);
        ruleDetails.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                ruleDetailsMouseClicked(evt);
            }
        });

        jScrollPane21.setViewportView(ruleDetails);
        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane21, GroupLayout.DEFAULT_SIZE, 866, Short.MAX_VALUE)
        );
        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane21, GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE)
        );

        GroupLayout transRulePaneLayout = new GroupLayout(transRulePane);
        transRulePane.setLayout(transRulePaneLayout);
        transRulePaneLayout.setHorizontalGroup(
            transRulePaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(transRulePaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(transRulePaneLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(transRulePaneLayout.createSequentialGroup()
                        .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(panRuleDetail, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        transRulePaneLayout.setVerticalGroup(
            transRulePaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(transRulePaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(transRulePaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(panRuleDetail, GroupLayout.PREFERRED_SIZE, 346, Short.MAX_VALUE)
                    .addComponent(jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        outputPane.addTab("Reaction Rules", transRulePane);

        jPanel7.setBorder(BorderFactory.createTitledBorder("Scheduled External Events"));
        tblEventsUI.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Event Rule Id", "Time to occur"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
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
        tblEventsUI.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblEventsUI.getTableHeader().setReorderingAllowed(false);
        jScrollPane6.setViewportView(tblEventsUI);
        if (tblEventsUI.getColumnModel().getColumnCount() > 0) {
            tblEventsUI.getColumnModel().getColumn(0).setResizable(false);
            tblEventsUI.getColumnModel().getColumn(0).setPreferredWidth(50);
            tblEventsUI.getColumnModel().getColumn(1).setResizable(false);
            tblEventsUI.getColumnModel().getColumn(1).setPreferredWidth(5);
        }
        addSchEvent.setText("Add");
        addSchEvent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addSchEventActionPerformed(evt);
            }
        });

        deleteSchEvent.setText("Delete");
        deleteSchEvent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteSchEventActionPerformed(evt);
            }
        });

        jLabel11.setText("Sort by");

        sortId.setSelected(true);
        sortId.setText("Id");
        sortId.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                sortIdItemStateChanged(evt);
            }
        });

        sortTime.setText("Time");
        sortTime.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                sortTimeItemStateChanged(evt);
            }
        });

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addComponent(jLabel11)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sortId)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(sortTime)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(deleteSchEvent, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addSchEvent, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
            .addComponent(jScrollPane6, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addComponent(jScrollPane6, GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(deleteSchEvent)
                    .addComponent(addSchEvent)
                    .addComponent(jLabel11)
                    .addComponent(sortId)
                    .addComponent(sortTime))
                .addContainerGap())
        );

        jPanel20.setBorder(BorderFactory.createTitledBorder("Initial Links"));
        linksTableList.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Link Id", "Links"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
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
        linksTableList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        linksTableList.getTableHeader().setReorderingAllowed(false);
        linksTableList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                linksTableListMouseClicked(evt);
            }
        });
        linksTableList.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                linksTableListKeyTyped(evt);
            }
        });

        jScrollPane7.setViewportView(linksTableList);
        addLinks.setText("Add");
        addLinks.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addLinksActionPerformed(evt);
            }
        });

        deleteLinks.setText("Delete");
        deleteLinks.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteLinksActionPerformed(evt);
            }
        });

        GroupLayout jPanel20Layout = new GroupLayout(jPanel20);
        jPanel20.setLayout(jPanel20Layout);
        jPanel20Layout.setHorizontalGroup(
            jPanel20Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel20Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(deleteLinks, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addLinks, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2))
            .addComponent(jScrollPane7, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE)
        );
        jPanel20Layout.setVerticalGroup(
            jPanel20Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel20Layout.createSequentialGroup()
                .addComponent(jScrollPane7, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel20Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addLinks)
                    .addComponent(deleteLinks))
                .addContainerGap())
        );

        jPanel21.setBorder(BorderFactory.createTitledBorder("Additional data Sets to Common Data"));
        scenarioList.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Id", "Desc"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        scenarioList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scenarioList.getTableHeader().setReorderingAllowed(false);
        scenarioList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                scenarioListMouseClicked(evt);
            }
        });
        scenarioList.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                scenarioListKeyTyped(evt);
            }
        });

        jScrollPane17.setViewportView(scenarioList);
        delScenarioItem.setText("Delete");
        delScenarioItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                delScenarioItemActionPerformed(evt);
            }
        });

        addScenarioItem.setText("Add");
        addScenarioItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addScenarioItemActionPerformed(evt);
            }
        });

        jButton2.setText("Set Current");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton4.setText("Edit Common Data");
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        GroupLayout jPanel21Layout = new GroupLayout(jPanel21);
        jPanel21.setLayout(jPanel21Layout);
        jPanel21Layout.setHorizontalGroup(
            jPanel21Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel21Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButton4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(delScenarioItem, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addScenarioItem, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))
            .addComponent(jScrollPane17, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
        jPanel21Layout.setVerticalGroup(
            jPanel21Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel21Layout.createSequentialGroup()
                .addComponent(jScrollPane17, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel21Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(delScenarioItem)
                    .addComponent(addScenarioItem)
                    .addComponent(jButton2)
                    .addComponent(jButton4)))
        );

        jPanel22.setBorder(BorderFactory.createTitledBorder("External Event Rules"));
        eventRuleList.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Event Rule Id", "Description"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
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
        eventRuleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        eventRuleList.getTableHeader().setReorderingAllowed(false);
        eventRuleList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                eventRuleListMouseClicked(evt);
            }
        });
        eventRuleList.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                eventRuleListKeyTyped(evt);
            }
        });

        jScrollPane14.setViewportView(eventRuleList);
        deleteEventRule.setText("Delete");
        deleteEventRule.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteEventRuleActionPerformed(evt);
            }
        });

        addEventRule.setText("Add");
        addEventRule.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addEventRuleActionPerformed(evt);
            }
        });

        GroupLayout jPanel22Layout = new GroupLayout(jPanel22);
        jPanel22.setLayout(jPanel22Layout);
        jPanel22Layout.setHorizontalGroup(
            jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel22Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(deleteEventRule)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addEventRule, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
            .addComponent(jScrollPane14, GroupLayout.PREFERRED_SIZE, 430, GroupLayout.PREFERRED_SIZE)
        );
        jPanel22Layout.setVerticalGroup(
            jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel22Layout.createSequentialGroup()
                .addComponent(jScrollPane14, GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(deleteEventRule)
                    .addComponent(addEventRule)))
        );

        GroupLayout initObjPaneLayout = new GroupLayout(initObjPane);
        initObjPane.setLayout(initObjPaneLayout);
        initObjPaneLayout.setHorizontalGroup(
            initObjPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, initObjPaneLayout.createSequentialGroup()
                .addGroup(initObjPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(initObjPaneLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel22, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(initObjPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel21, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        initObjPaneLayout.setVerticalGroup(
            initObjPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(initObjPaneLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(initObjPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel22, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel21, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(initObjPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        jPanel21.getAccessibleContext().setAccessibleName("Data Sets for Cases");
        outputPane.addTab("Initial State Setting", initObjPane);

        simulPane.setBorder(BorderFactory.createEtchedBorder());
        textPane.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setBorder(BorderFactory.createTitledBorder("Objects to be Observed"));
        simulPaneAdd.setText("Add");
        simulPaneAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                simulPaneAddActionPerformed(evt);
            }
        });

        simulPaneDelete.setText("Delete");
        simulPaneDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                simulPaneDeleteActionPerformed(evt);
            }
        });

        jButton3.setText("M-Up");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton7.setText("M-Down");
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        shownObjectsTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Objects", "Location", "Aggr/det.", "Line Color"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        shownObjectsTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        shownObjectsTbl.getTableHeader().setReorderingAllowed(false);
        shownObjectsTbl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                shownObjectsTblMouseClicked(evt);
            }
        });
        shownObjectsTbl.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                shownObjectsTblKeyTyped(evt);
            }
        });

        jScrollPane20.setViewportView(shownObjectsTbl);
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jButton7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(simulPaneAdd, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(simulPaneDelete)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jScrollPane20, GroupLayout.PREFERRED_SIZE, 505, GroupLayout.PREFERRED_SIZE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addComponent(jScrollPane20, GroupLayout.PREFERRED_SIZE, 383, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(simulPaneAdd)
                            .addComponent(simulPaneDelete))
                        .addComponent(jButton7, GroupLayout.Alignment.TRAILING))
                    .addComponent(jButton3, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );

        tabOutputPanel.setBorder(BorderFactory.createTitledBorder("Tabular Output"));
        runSimulText.setText("Run this simulation");
        runSimulText.setMaximumSize(new Dimension(40, 10));
        runSimulText.setMinimumSize(new Dimension(40, 10));
        runSimulText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                runSimulTextActionPerformed(evt);
            }
        });
        runSimulText.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                runSimulTextFocusGained(evt);
            }
        });

        sortByListOpt.setText("As in the list");
        sortByListOpt.setEnabled(false);
        sortByIdOpt.setText("Object ID");
        sortByIdOpt.setEnabled(false);
        sortByLocOpt.setText("Location");
        sortByLocOpt.setEnabled(false);
        sortByLocOpt.setSelected(true);
        sortLabel.setText("Sort columns by");
        sortLabel.setEnabled(false);
        progressShown.setText("print every progress step");
        progressShown.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                progressShownItemStateChanged(evt);
            }
        });

        outFormPlainOpt.setText("Plain multisets");
        outFormSepar.setText("Column Separator");
        outFormTabOpt.setText("Tabular");
        outFormTabOpt.setSelected(true);
        outFormTabOpt.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                outFormTabOptStateChanged(evt);
            }
        });

        outFormLabel.setText("Format");
        GroupLayout tabOutputPanelLayout = new GroupLayout(tabOutputPanel);
        tabOutputPanel.setLayout(tabOutputPanelLayout);
        tabOutputPanelLayout.setHorizontalGroup(
            tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tabOutputPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(progressShown)
                    .addGroup(tabOutputPanelLayout.createSequentialGroup()
                        .addComponent(sortLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(tabOutputPanelLayout.createSequentialGroup()
                                .addComponent(sortByIdOpt)
                                .addGap(16, 16, 16))
                            .addGroup(GroupLayout.Alignment.TRAILING, tabOutputPanelLayout.createSequentialGroup()
                                .addComponent(sortByLocOpt)
                                .addGap(18, 18, 18)))
                        .addComponent(sortByListOpt))
                    .addGroup(tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(runSimulText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(GroupLayout.Alignment.LEADING, tabOutputPanelLayout.createSequentialGroup()
                            .addComponent(outFormLabel)
                            .addGap(18, 18, 18)
                            .addGroup(tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(outFormPlainOpt)
                                .addGroup(tabOutputPanelLayout.createSequentialGroup()
                                    .addComponent(outFormTabOpt)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(outFormSepar)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(outFormSepChoi, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))))))
                .addContainerGap(29, Short.MAX_VALUE))
        );
        tabOutputPanelLayout.setVerticalGroup(
            tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, tabOutputPanelLayout.createSequentialGroup()
                .addGroup(tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(outFormLabel)
                    .addComponent(outFormPlainOpt))
                .addGap(2, 2, 2)
                .addGroup(tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(outFormSepChoi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(outFormSepar, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE)
                        .addComponent(outFormTabOpt)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(progressShown)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(sortLabel)
                    .addComponent(sortByLocOpt)
                    .addComponent(sortByListOpt))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 2, Short.MAX_VALUE)
                .addComponent(sortByIdOpt)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
                .addComponent(runSimulText, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        growChartPanel.setBorder(BorderFactory.createTitledBorder("Growth Chart Output"));
        runSimulChart.setText("Run this simulation");
        runSimulChart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                runSimulChartActionPerformed(evt);
            }
        });

        jLabel1.setText("Background color");
        bgColorChoice.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                bgColorChoiceItemStateChanged(evt);
            }
        });

        jLabel2.setText("Grid Line color");
        grdColorChoice.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                grdColorChoiceItemStateChanged(evt);
            }
        });

        jLabel10.setText("Chart's Max height");
        autoChartMax.setText("Let the S/W compute the max height");
        autoChartMax.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                autoChartMaxActionPerformed(evt);
            }
        });

        saveParams.setText("Use The Seting");
        saveParams.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveParamsActionPerformed(evt);
            }
        });

        GroupLayout growChartPanelLayout = new GroupLayout(growChartPanel);
        growChartPanel.setLayout(growChartPanelLayout);
        growChartPanelLayout.setHorizontalGroup(
            growChartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(growChartPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(growChartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel10))
                .addGap(18, 18, 18)
                .addGroup(growChartPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(grdColorChoice, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(bgColorChoice, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(chartMaxHeight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(86, 86, 86))
            .addGroup(GroupLayout.Alignment.TRAILING, growChartPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(saveParams)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(runSimulChart)
                .addContainerGap())
            .addGroup(growChartPanelLayout.createSequentialGroup()
                .addGap(45, 45, 45)
                .addComponent(autoChartMax)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        growChartPanelLayout.setVerticalGroup(
            growChartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, growChartPanelLayout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addGroup(growChartPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(bgColorChoice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(growChartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(grdColorChoice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(growChartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel10)
                    .addComponent(chartMaxHeight, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(autoChartMax)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(growChartPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(runSimulChart)
                    .addComponent(saveParams))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout textPaneLayout = new GroupLayout(textPane);
        textPane.setLayout(textPaneLayout);
        textPaneLayout.setHorizontalGroup(
            textPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(textPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(textPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tabOutputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(growChartPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        textPaneLayout.setVerticalGroup(
            textPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(textPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(textPaneLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(textPaneLayout.createSequentialGroup()
                        .addComponent(tabOutputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(growChartPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(40, 40, 40))
        );

        simulTabPane.addTab("Growth", textPane);

        animPane.setBorder(BorderFactory.createEtchedBorder());
        runSimulAnim.setText("Run this simulation");
        runSimulAnim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                runSimulAnimActionPerformed(evt);
            }
        });

        dispObjAnimList.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Object Id", "Div Factor", "Color", "Format", "Shown"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class, String.class, Boolean.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        dispObjAnimList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        dispObjAnimList.getTableHeader().setReorderingAllowed(false);
        dispObjAnimList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                dispObjAnimListMouseClicked(evt);
            }
        });
        dispObjAnimList.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                dispObjAnimListKeyReleased(evt);
            }
        });

        jScrollPane8.setViewportView(dispObjAnimList);
        jPanel18.setBorder(BorderFactory.createEtchedBorder());
        jLabel6.setText("Max occurence");
        jLabel9.setText("Color");
        for (int i=0; i < Utils.colorTable.length; i++)
          colorAnimChoice.add(Utils.colorTable[i]);
        colorAnimChoice.add("<none>");
        setAnimObjectVis.setText("Set");
        setAnimObjectVis.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setAnimObjectVisActionPerformed(evt);
            }
        });

        jLabel26.setText("Format");
        formatAnimChoice.add("Solid Scaled Block");
        formatAnimChoice.add("Solid Graded");
        formatAnimChoice.add("Dithered");
        formatAnimChoice.add("Print its Id");
        formatAnimChoice.add("<none>");
        jLabel33.setText("Object ID");
        GroupLayout jPanel18Layout = new GroupLayout(jPanel18);
        jPanel18.setLayout(jPanel18Layout);
        jPanel18Layout.setHorizontalGroup(
            jPanel18Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel18Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel18Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(setAnimObjectVis)
                    .addGroup(jPanel18Layout.createSequentialGroup()
                        .addGroup(jPanel18Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel33, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel26, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel18Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(colorAnimChoice, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(formatAnimChoice, GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE)
                            .addComponent(occurAnimObjFld)
                            .addComponent(objAnim))))
                .addGap(39, 39, 39))
        );
        jPanel18Layout.setVerticalGroup(
            jPanel18Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel18Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel18Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel33)
                    .addComponent(objAnim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel18Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addComponent(occurAnimObjFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel18Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel9)
                    .addComponent(colorAnimChoice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel18Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel26)
                    .addComponent(formatAnimChoice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 17, Short.MAX_VALUE)
                .addComponent(setAnimObjectVis))
        );

        capturePanel.setBorder(BorderFactory.createEtchedBorder());
        capturePanel.setEnabled(false);
        jLabel28.setText("Prefix for filename:");
        capturePrefix.setText("capture");
        capturePrefix.setAutoscrolls(false);
        capturePrefix.setEnabled(false);
        jLabel29.setText("Inter frame interval:");
        captureInterv.setText("5");
        captureInterv.setAutoscrolls(false);
        captureInterv.setEnabled(false);
        jLabel30.setText("Saving directory:");
        captureDir.setText(" ");
        captureDir.setAutoscrolls(false);
        captureDir.setEnabled(false);
        jLabel27.setText("Frame capturing?");
        captureState.setText("Yes");
        captureState.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                captureStateActionPerformed(evt);
            }
        });

        jLabel31.setText("Configuration dumping?");
        dumpState.setText("Yes");
        dumpState.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dumpStateActionPerformed(evt);
            }
        });

        jLabel32.setText("Inter frame interval:");
        dumpInterv.setText("5");
        dumpInterv.setAutoscrolls(false);
        dumpInterv.setEnabled(false);
        GroupLayout capturePanelLayout = new GroupLayout(capturePanel);
        capturePanel.setLayout(capturePanelLayout);
        capturePanelLayout.setHorizontalGroup(
            capturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(capturePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(capturePanelLayout.createSequentialGroup()
                        .addComponent(jLabel31)
                        .addGap(18, 18, 18)
                        .addComponent(dumpState))
                    .addGroup(capturePanelLayout.createSequentialGroup()
                        .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel29)
                            .addComponent(jLabel27)
                            .addComponent(jLabel32))
                        .addGap(33, 33, 33)
                        .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(capturePanelLayout.createSequentialGroup()
                                .addComponent(captureState)
                                .addGap(0, 96, Short.MAX_VALUE))
                            .addComponent(dumpInterv)
                            .addComponent(captureInterv)))
                    .addGroup(capturePanelLayout.createSequentialGroup()
                        .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel30)
                            .addComponent(jLabel28))
                        .addGap(39, 39, 39)
                        .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(captureDir)
                            .addComponent(capturePrefix, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        capturePanelLayout.setVerticalGroup(
            capturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(capturePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel27)
                    .addComponent(captureState))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel29)
                    .addComponent(captureInterv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel31)
                    .addComponent(dumpState))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel32)
                    .addComponent(dumpInterv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel28)
                    .addComponent(capturePrefix, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel30)
                    .addComponent(captureDir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(53, Short.MAX_VALUE))
        );

        jButton5.setText("Use the Setting");
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        GroupLayout animPaneLayout = new GroupLayout(animPane);
        animPane.setLayout(animPaneLayout);
        animPaneLayout.setHorizontalGroup(
            animPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(animPaneLayout.createSequentialGroup()
                .addComponent(jScrollPane8, GroupLayout.PREFERRED_SIZE, 504, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(animPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(capturePanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel18, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(animPaneLayout.createSequentialGroup()
                        .addComponent(jButton5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(runSimulAnim)))
                .addContainerGap(53, Short.MAX_VALUE))
        );
        animPaneLayout.setVerticalGroup(
            animPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, animPaneLayout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addComponent(jPanel18, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(capturePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(animPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(runSimulAnim)
                    .addComponent(jButton5))
                .addContainerGap())
            .addComponent(jScrollPane8, GroupLayout.DEFAULT_SIZE, 522, Short.MAX_VALUE)
        );

        simulTabPane.addTab("Animation", animPane);

        omegaList.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Reaction will last at", "Membrane", "Rule", "#"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        omegaList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        omegaList.getTableHeader().setReorderingAllowed(false);
        omegaList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                omegaListMouseClicked(evt);
            }
        });

        jScrollPane15.setViewportView(omegaList);
        if (omegaList.getColumnModel().getColumnCount() > 0) {
            omegaList.getColumnModel().getColumn(1).setResizable(false);
            omegaList.getColumnModel().getColumn(3).setResizable(false);
        }
        traceStep.setText("Activate Selected ones");
        traceStep.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traceStepActionPerformed(evt);
            }
        });

        configStateList.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Membrane", "Available objects", "Commited objects"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        configStateList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        configStateList.getTableHeader().setReorderingAllowed(false);
        configStateList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                configStateListMouseClicked(evt);
            }
        });
        configStateList.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                configStateListKeyTyped(evt);
            }
        });

        jScrollPane16.setViewportView(configStateList);
        traceInit.setText("Restart/Init");
        traceInit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traceInitActionPerformed(evt);
            }
        });

        execEarliest.setText("Exec Earliest Ones");
        execEarliest.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                execEarliestActionPerformed(evt);
            }
        });

        jLabel24.setText("Current Iteration:");
        curIterTraced.setText("  ");
        jLabel25.setText("Current Time");
        curTimeTraced.setText("  ");
        runUntil.setText("Run until interation:");
        runUntil.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                runUntilActionPerformed(evt);
            }
        });

        GroupLayout tracePaneLayout = new GroupLayout(tracePane);
        tracePane.setLayout(tracePaneLayout);
        tracePaneLayout.setHorizontalGroup(
            tracePaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane16, GroupLayout.Alignment.TRAILING)
            .addComponent(jScrollPane15, GroupLayout.Alignment.TRAILING)
            .addGroup(tracePaneLayout.createSequentialGroup()
                .addGroup(tracePaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(traceStep)
                    .addComponent(execEarliest))
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(tracePaneLayout.createSequentialGroup()
                .addComponent(traceInit)
                .addGap(31, 31, 31)
                .addComponent(jLabel24)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(curIterTraced, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel25)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(curTimeTraced, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                .addGap(65, 65, 65)
                .addComponent(runUntil)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(skipUntil, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(157, Short.MAX_VALUE))
        );
        tracePaneLayout.setVerticalGroup(
            tracePaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, tracePaneLayout.createSequentialGroup()
                .addGroup(tracePaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(traceInit)
                    .addComponent(jLabel24)
                    .addComponent(curIterTraced, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel25)
                    .addComponent(curTimeTraced, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(runUntil)
                    .addComponent(skipUntil, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(7, 7, 7)
                .addComponent(jScrollPane16, GroupLayout.PREFERRED_SIZE, 212, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(traceStep)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane15, GroupLayout.DEFAULT_SIZE, 209, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(execEarliest)
                .addContainerGap())
        );

        simulTabPane.addTab("Trace Reactions", tracePane);

        simulMain.setBorder(BorderFactory.createEtchedBorder());
        timeSliceLbl.setText("Simulation will run with time slice size of ");
        freqLbl.setText("then for every");
        jButton10.setText("Edit parameter");
        jButton10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });

        GroupLayout simulMainLayout = new GroupLayout(simulMain);
        simulMain.setLayout(simulMainLayout);
        simulMainLayout.setHorizontalGroup(
            simulMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, simulMainLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(simulMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(simulMainLayout.createSequentialGroup()
                        .addComponent(freqLbl, GroupLayout.DEFAULT_SIZE, 484, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addComponent(jButton10))
                    .addComponent(timeSliceLbl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(37, 37, 37))
        );
        simulMainLayout.setVerticalGroup(
            simulMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(simulMainLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(timeSliceLbl)
                .addGap(5, 5, 5)
                .addGroup(simulMainLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton10)
                    .addComponent(freqLbl))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jLabel3.setText("Data Sets for Initial Config:");
        dataSetSel.setFont(new Font("Tahoma", 1, 11));
        dataSetSel.setHorizontalAlignment(SwingConstants.CENTER);
        dataSetSel.setText("only common data set");
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(dataSetSel, GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dataSetSel, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout simulPaneLayout = new GroupLayout(simulPane);
        simulPane.setLayout(simulPaneLayout);
        simulPaneLayout.setHorizontalGroup(
            simulPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(simulPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(simulPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(simulTabPane)
                    .addGroup(simulPaneLayout.createSequentialGroup()
                        .addComponent(simulMain, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        simulPaneLayout.setVerticalGroup(
            simulPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(simulPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(simulPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(simulMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(5, 5, 5)
                .addComponent(simulTabPane)
                .addContainerGap())
        );

        outputPane.addTab("Simulation and Animation", simulPane);

        closeBtn.setText("Close");
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        loadOtherBtn.setText("Load other");
        loadOtherBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadOtherBtnActionPerformed(evt);
            }
        });

        saveasBtn.setText("Save as...");
        saveasBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveasBtnActionPerformed(evt);
            }
        });

        saveBtn.setText("Save");
        saveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveBtnActionPerformed(evt);
            }
        });

        updateStatus.setFont(new Font("Tahoma", 1, 11));
        updateStatus.setText("new");
        updateStatus.setBorder(BorderFactory.createEtchedBorder());
        jButton6.setText("New");
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        vers.setText("?");
        vers.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                versActionPerformed(evt);
            }
        });

        jButton9.setText("Reload");
        jButton9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });

        jButton12.setText("Working Dir");
        jButton12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton12ActionPerformed(evt);
            }
        });

        jLabel7.setText("Update Status:");
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButton9, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(loadOtherBtn, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton6)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveasBtn, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveBtn)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton12)
                        .addGap(29, 29, 29)
                        .addComponent(jLabel7)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(updateStatus, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vers)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(closeBtn, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                    .addComponent(outputPane, GroupLayout.PREFERRED_SIZE, 907, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(outputPane, GroupLayout.PREFERRED_SIZE, 673, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton6)
                    .addComponent(loadOtherBtn)
                    .addComponent(saveasBtn)
                    .addComponent(saveBtn)
                    .addComponent(updateStatus, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(closeBtn)
                    .addComponent(vers)
                    .addComponent(jButton9)
                    .addComponent(jButton12)
                    .addComponent(jLabel7))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pack();
    }

  JTextField assocFld;
  JTextField authorField1;
  JCheckBox autoChartMax;
  Choice bgColorChoice;
  JTextField captureDir;
  JTextField captureInterv;
  JPanel capturePanel;
  JTextField capturePrefix;
  JCheckBox captureState;
  JButton changeDim;
  TextField chartMaxHeight;
  JTable collNameList;
  Choice colorAnimChoice;
  JTable configStateList;
  JTable constantListTbl;
  JTextField curIterTraced;
  JTextField curTimeTraced;
  JLabel dataSetSel;
  JTable dispObjAnimList;
  JTextField dumpInterv;
  JCheckBox dumpState;
  JTable eventRuleList;
  JButton execEarliest;
  JLabel fileLocationLbl;
  Choice formatAnimChoice;
  ButtonGroup formatOptions;
  JLabel freqLbl;
  JPanel generalPane;
  Choice grdColorChoice;
  JTextField gridNameFld1;
  JTextPane institutionField;
  JLabel jLabel13;
  JLabel jLabel14;
  JLabel jLabel15;
  JLabel jLabel16;
  JLabel jLabel17;
  JLabel jLabel18;
  JLabel jLabel19;
  JLabel jLabel34;
  JTable linksTableList;
  JTextPane modelDesc;
  JTextField objAnim;
  JTable objectListTbl;
  JTextField occurAnimObjFld;
  JTable omegaList;
  JRadioButton outFormPlainOpt;
  Choice outFormSepChoi;
  JRadioButton outFormTabOpt;
  JTabbedPane outputPane;
  JPanel panRuleDetail;
  JCheckBox progressShown;
  JTextField r2LabInh;
  JTextField r2LabProd;
  JTextField r2LabProm;
  JTextField r2LabRate;
  JTextField r2LabRate1;
  JTextField r2LabReac;
  JTextField r2LabRule;
  JTextPane r2LabVar;
  JLabel rateExpon1;
  JButton regPanelAdd;
  protected JLabel rowcolLbl;
  JTable ruleDetails;
  JTable ruleListTbl;
  JButton runSimulChart;
  JButton runSimulText;
  JButton runUntil;
  JTable scenarioList;
  JTable shownObjectsTbl;
  JTextField skipUntil;
  JRadioButton sortByIdOpt;
  JRadioButton sortByListOpt;
  JRadioButton sortByLocOpt;
  JRadioButton sortId;
  JRadioButton sortTime;
  JTable tblEventsUI;
  JTable tblRegionUI;
  JLabel timeSliceLbl;
  JButton traceInit;
  JButton traceStep;
  JLabel updateStatus;
  JTable variableListTbl;
  JLabel workDirLbl;

}
