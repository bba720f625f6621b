import java.awt.Choice;
import java.awt.Color;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

public class GridSystemEditorUI extends javax.swing.JFrame {
    XMLReader reader;
    GenericRule genTransRule;
    Configuration tracedConfig = null;
    
    int prevInitObjSel = -1,
        prevRuleSel = -1,
        prevRegionSel = -1,
        prevNameListSel = -1,
        prevObjSel = -1,
        prevConsSel = -1,
        prevVarangeSel = -1,
        prevInitLinkSel = -1,
        prevEventRuleSel = -1,
        prevScenSel = -1;
    
    JCheckBox autoChartMax;
    Choice bgColorChoice;
    TextField chartMaxHeight;
    javax.swing.JTable collNameList;        
    Choice colorAnimChoice;
    JTable configStateList;
    JTable constantListTbl;
    JTextField curIterTraced;
    JTextField curTimeTraced;
    JLabel dataSetSel;
    JTable dispObjAnimList;
    JTable eventRuleList;
    JButton execEarliest;
    JLabel fileLocationLbl;
    Choice formatAnimChoice;
    Choice grdColorChoice;
    JLabel jLabel13;
    JLabel jLabel14;
    JLabel jLabel15;
    JLabel jLabel16;
    JLabel jLabel17;
    JLabel jLabel18;
    JLabel jLabel19;
    JLabel jLabel34;
    JTable linksTableList;
    JTextField objAnim;
    JTable objectListTbl;
    JTextField occurAnimObjFld;
    JTable omegaList;
    Choice outFormSepChoi;
    JRadioButton outFormTabOpt;
    JTable ruleListTbl;
    JTable scenarioList;
    JTable shownObjectsTbl;
    JTable tblEventsUI;
    JTable tblRegionUI;
    JButton traceInit;
    JButton traceStep;
    JLabel updateStatus;
    JTable variableListTbl;
    JLabel workDirLbl;
    
    // Editing the selected object by pressing the enter key
    private void objectListTblKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = objectListTbl.getRowCount();
            int nSel = (objectListTbl.getSelectedRow()+all-1)%all;
            objectListTbl.setRowSelectionInterval(nSel,nSel);
            editingObject(nSel);
            prevObjSel = nSel;
        }
    }
    
    // Editing the selected constant by pressing the enter key
    private void constantListTblKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = constantListTbl.getRowCount();
            int nSel = (constantListTbl.getSelectedRow()+all-1)%all;
            constantListTbl.setRowSelectionInterval(nSel,nSel);
            editingConstant(nSel);
            prevConsSel = nSel;
        }
    }
    
    // Editing the selected region by pressing the enter key
    private void tblRegionUIKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = tblRegionUI.getRowCount();
            int nSel = (tblRegionUI.getSelectedRow()+all-1)%all;
            tblRegionUI.setRowSelectionInterval(nSel,nSel);
            editingRegion(nSel);
            prevRegionSel = nSel;
        }
    }
    
    // Editing the selected variation range by pressing the enter key
    private void variableListTblKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = variableListTbl.getRowCount();
            int nSel = (variableListTbl.getSelectedRow()+all-1)%all;
            variableListTbl.setRowSelectionInterval(nSel,nSel);
            editingVariation(nSel);
            prevVarangeSel = nSel;
        }
    }
    
    // Showing the details of the rule selected by keyboard
    private void ruleListTblKeyReleased(java.awt.event.KeyEvent evt) {
        int nRow = ruleListTbl.getSelectedRow();
        System.out.println(nRow);
        paneRuleMoreDetail(nRow);
        showFileStatus();
        prevRuleSel = nRow;
    }
    
    // Asking for confirmation, and for saving a changed model, before closing
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        if (Utils.askYesNo("Are you sure?",0)==1) {
            if (reader.changeStatus)
                if (Utils.askYesNo("This model has already been changed, save it?",1)==1) {
                    reader.saveFile(this);
                }
            System.exit(0);
        }
    }
    
    // Editing the selected rule by pressing the enter key
    private void ruleListTblKeyTyped(java.awt.event.KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int size = ruleListTbl.getRowCount();
            int nSel = (ruleListTbl.getSelectedRow()+size-1)%size;
            ruleListTbl.setRowSelectionInterval(nSel,nSel);
            editingRule(nSel);
            prevRuleSel = nSel;
        }
    }
    
    // Opening the selected model of the list by pressing the enter key
    private void collNameListKeyTyped(java.awt.event.KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = collNameList.getRowCount();
            int nSel = (collNameList.getSelectedRow()+all-1)%all;
            collNameList.setRowSelectionInterval(nSel,nSel);
            collNameList.setSelectionBackground(Color.green);
            if (reader.changeStatus
            && Utils.askYesNo("This model has already been changed, save it?", 1)==1)
                reader.saveFile(this);
            dialogOpenFile(CollManager.coll.get(nSel));
            prevNameListSel = nSel;
        }
    }
    
    private void collNameListKeyPressed(java.awt.event.KeyEvent evt) {
        collNameList.setSelectionBackground(Utils.defColorSel);
    }
    
    // Editing the selected initial link by pressing the enter key
    private void linksTableListKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = linksTableList.getRowCount();
            int nSel = (linksTableList.getSelectedRow()+all-1)%all;
            linksTableList.setRowSelectionInterval(nSel,nSel);
            editingInitLink(nSel);
            prevInitLinkSel = nSel;
        }
    }
    
    // Editing the selected event rule by pressing the enter key
    private void eventRuleListKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = eventRuleList.getRowCount();
            int nSel = (eventRuleList.getSelectedRow()+all-1)%all;
            eventRuleList.setRowSelectionInterval(nSel,nSel);
            editingEventRule(nSel);
            prevEventRuleSel = nSel;
        }
    }
    
    // Editing the selected shown object by pressing the enter key
    private void shownObjectsTblKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = shownObjectsTbl.getRowCount();
            int nSel = (shownObjectsTbl.getSelectedRow()+all-1)%all;
            shownObjectsTbl.setRowSelectionInterval(nSel,nSel);
            editingShowObj(nSel);
            prevInitObjSel = nSel;
        }
    }
    
    // Showing the animation settings of the object selected by keyboard
    private void dispObjAnimListKeyReleased(KeyEvent evt) {
        int nSel = dispObjAnimList.getSelectedRow();
        editingObjAnim(nSel);
        prevInitObjSel = nSel;
    }
    
    // Storing occurrence, color and format into the selected animated object
    private void setAnimObjectVisActionPerformed(ActionEvent evt) {
        try {
            String col = colorAnimChoice.getSelectedItem();
            String format = formatAnimChoice.getSelectedItem();
            int num = Integer.parseInt(occurAnimObjFld.getText());
            int nSel = dispObjAnimList.getSelectedRow();
            if (nSel>=0) {
                if (!occurAnimObjFld.getText().equals("")) dispObjAnimList.setValueAt(""+num,nSel,1);
                if (!col.equals("<none>")) dispObjAnimList.setValueAt(col,nSel,2);
                if (!format.equals("<none>")) dispObjAnimList.setValueAt(format,nSel,3);
            }
        } catch (Exception e) {
            occurAnimObjFld.setText("0");
        }
    }
    
    // Showing the selected membrane of the traced configuration by pressing the enter key
    private void configStateListKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = configStateList.getRowCount();
            int nSel = (configStateList.getSelectedRow()+all-1)%all;
            configStateList.setRowSelectionInterval(nSel,nSel);
            showingConfigState(nSel);
            prevInitObjSel = nSel;
        }
    }
    
    // Help on the list of models
    private void jButton1ActionPerformed(ActionEvent evt) {
        Utils.prompt("This list is intended for quick loading most accessed models.\nYou can put the current model in the list and delete it some \ntime later when necessarry.");
    }
    
    // Editing the selected data set by pressing the enter key
    private void scenarioListKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = scenarioList.getRowCount();
            int nSel = (scenarioList.getSelectedRow()+all-1)%all;
            scenarioList.setRowSelectionInterval(nSel,nSel);
            editingScenario(nSel+1);
            prevScenSel = nSel;
        }
    }
    
    // Deleting the selected scheduled event
    private void deleteSchEventActionPerformed(ActionEvent evt) {
        int nSel = tblEventsUI.getSelectedRow();
        String evId = (String)tblEventsUI.getValueAt(nSel,0);
        String evTime = (String)tblEventsUI.getValueAt(nSel,1);
        try {
            reader.deleteOneScheduledEvent(evId,evTime);
        } catch (Exception e) {}
        paneEventList();
        showFileStatus();
    }
    
    private void sortTimeItemStateChanged(ItemEvent evt) {
        System.out.println(evt.getStateChange());
        paneEventList();
        showFileStatus();
    }
    
    private void sortIdItemStateChanged(ItemEvent evt) {
        System.out.println(evt.getStateChange());
        paneEventList();
        showFileStatus();
    }
    
    // Changing bgColor for the count chart
    private void bgColorChoiceItemStateChanged(java.awt.event.ItemEvent evt) {
        reader.setSimulChartCols(bgColorChoice.getSelectedItem(), grdColorChoice.getSelectedItem());
    }
    
    // Changing grid's color for the count chart
    private void grdColorChoiceItemStateChanged(java.awt.event.ItemEvent evt) {
        reader.setSimulChartCols(bgColorChoice.getSelectedItem(), grdColorChoice.getSelectedItem());
    }
    
    // Connecting to data set
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        int nSel = scenarioList.getSelectedRow();
        if ((nSel>0) && (nSel<scenarioList.getRowCount())) {
            ScenarioTable.setCurrentScenario((String)scenarioList.getValueAt(nSel,0));
            dataSetSel.setText("common and "+(String)scenarioList.getValueAt(nSel,0));
            
        }
        
    }
    
    // Adding a new data set
    private void jButton4ActionPerformed(ActionEvent evt) {
        new DiaInitialObjectSetting(this, reader, 0, true).setVisible(true);
    }
    
    private void saveParamsActionPerformed(ActionEvent evt) {
        updateParameters();
    }
    
    // Tabbed output enables the choice of separator
    private void outFormTabOptStateChanged(ChangeEvent evt) {
        if (outFormTabOpt.isSelected()) {
            reader.setFormatOutput(1);
            outFormSepChoi.setEnabled(true);
        } else {
            reader.setFormatOutput(0);
            outFormSepChoi.setEnabled(false);
        }
    }
    
    private void jButton5ActionPerformed(ActionEvent evt) {
        updateAnimParameters();
    }
    
    private void runSimulTextFocusGained(FocusEvent evt) {
    }
    
    // Refresh button
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {
        if (reader.changeStatus)
            if (Utils.askYesNo("This model has already been changed,\nreloading will discard the changes, are you sure?",1)!=1) return;
        reader.reload();
        loadData();
        traceStep.setEnabled(false);
        execEarliest.setEnabled(false);
        traceInit.setEnabled(true);
    }
    
    // Button showing summary information of the model
    private void jButton11ActionPerformed(java.awt.event.ActionEvent evt) {
        writeSummary();
    }
    
    // To select a working directory
    private void jButton12ActionPerformed(java.awt.event.ActionEvent evt) {
        String workingDir;
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Select your working directory");
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setAcceptAllFileFilterUsed(false);
        
        if (chooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION) {
            workingDir = chooser.getSelectedFile().toString();
            XMLReader.defaultDirName = workingDir;
            workDirLbl.setText("Current working folder: "+ workingDir);
        }
        else {
            System.out.println("No Selection ");
        }
    }
    
    // Editing a rule
    private void editingRule(int nSel) {
        ruleListTbl.setSelectionBackground(Color.green);
        new DiaRuleEdit(this,true,reader,nSel,genTransRule).setVisible(true);
        ruleListTbl.setSelectionBackground(Utils.defColorSel);
        if (reader.changeStatus) {
            paneRuleList(nSel); 
            paneObjectList();
            showFileStatus();
        }
    }
    
    private void editingEventRule(int nSel) {
        eventRuleList.setSelectionBackground(Color.green);
        new DiaEventRuleEditor(this,true,nSel,reader).setVisible(true);
        eventRuleList.setSelectionBackground(Utils.defColorSel);
        if (reader.changeStatus) {
            paneInitialLinkList();
            showFileStatus();
        }        
    }
    
    private void editingShowObj(int nSel) {
        shownObjectsTbl.setSelectionBackground(Color.green);
        new DiaShownObjects(this, true, reader, nSel).setVisible(true);
        shownObjectsTbl.setSelectionBackground(Utils.defColorSel);
        if (reader.changeStatus){
            paneDispObjectsList(nSel);
            showFileStatus();
        }
    }
    
    // Browse initial links 
    private void editingInitLink(int nSel) {
        linksTableList.setSelectionBackground(Color.green);
        new DiaAddUpdateLinks(this, true, reader, nSel).setVisible(true);
        linksTableList.setSelectionBackground(Utils.defColorSel);
        if (reader.changeStatus){
            paneInitialLinkList();
            showFileStatus();
        }
    }
    
    // Browse objects 
    private void editingObject(int nSel) {
        boolean isInUse;
        String objStr = (String)objectListTbl.getValueAt(nSel,0);
        objectListTbl.setSelectionBackground(Color.green);
        isInUse = (GenericRuleTable.isHavingThisObject(objStr));
        new DiaNewObject(this,true,nSel,reader,isInUse).setVisible(true);
        objectListTbl.setSelectionBackground(Utils.defColorSel);
        if (reader.changeStatus) {
            paneObjectList(); 
            showFileStatus();
        }
    }
    
    // Browse constant
    private void editingConstant(int nSel) {
        constantListTbl.setSelectionBackground(Color.green);
        new DiaNewConstant(this,true,reader,nSel).setVisible(true);
        constantListTbl.setSelectionBackground(Utils.defColorSel);
        if (reader.changeStatus) {
            paneConstantList();
            showFileStatus();
        }
    }
    
    // Browse region
    private void editingRegion(int nSel) {
        Region reg = RegionTable.getRegion(nSel);
        tblRegionUI.setSelectionBackground(Color.green);
        new DiaRegionEdit(this,true,reader,reg).setVisible(true);
        tblRegionUI.setSelectionBackground(Utils.defColorSel);
        if (reader.changeStatus) paneRegionList(nSel);
    }
    
    // Browsing variable values
    private void editingVariation(int nSel) {
        variableListTbl.setSelectionBackground(Color.green);
        new DiaNewVarang(this, true, reader, nSel).setVisible(true);
        variableListTbl.setSelectionBackground(Utils.defColorSel);
        if (reader.changeStatus) {
            paneVarRangeList();
            showFileStatus();
        }
    }
    
    // Showing the animation settings of an object
    void editingObjAnim(int nSel){
        String objidstr = (String)dispObjAnimList.getValueAt(nSel,0);
        objAnim.setText(objidstr);
        String colstr = (String)dispObjAnimList.getValueAt(nSel,2);
        if (colstr.equals("")) colorAnimChoice.select("<none>");
        else colorAnimChoice.select(colstr);
        String forstr = (String)dispObjAnimList.getValueAt(nSel,3);
        if ("".equals(forstr)) formatAnimChoice.select("<none>");
        else formatAnimChoice.select(forstr);
        occurAnimObjFld.setText((String)dispObjAnimList.getValueAt(nSel,1));
    }
    
    // Editing a data set
    private void editingScenario(int nSel) {
        ScenarioConfig scen = ScenarioTable.getScenario(nSel);
        scenarioList.setSelectionBackground(Color.green);
        new DiaInitialObjectSetting(this, reader, scen, true).setVisible(true);
        scenarioList.setSelectionBackground(Utils.defColorSel);
        if (reader.changeStatus) {
            paneInitialObjectList();
            showFileStatus();
        }        
    }
    
    // Browsing a configuration at a cycle transition 
    private void showingConfigState(int nSel) {
        String membr = (String) configStateList.getValueAt(nSel, 0);
        configStateList.setSelectionBackground(Color.green);
        new DiaTraceAnimation(this, true, tracedConfig, Grid.getMembrane(membr)).setVisible(true);
        configStateList.setSelectionBackground(Utils.defColorSel);
    }
    
    // remove all VIRTUAL EVENT objects from a collection of objects for displaying
    MultisetObjects removeEventObjects(MultisetObjects a){
        ArrayList<String[]> v = a.toObjectVector();
        int n = v.size();
        MultisetObjects w = new MultisetObjects();
        for (int i=0; i<n; i++){
            String[] y = (String[]) v.get(i);
            if (!(ObjectTable.isEventObject(y[0]))) w.addObjects(y[0],Integer.parseInt(y[1]));
        }
        return w;
    }
    
    void showConfiguration(){
        int i, j, k = 0;
        curTimeTraced.setText(""+Utils.plain4.format(Grid.currentTime));
        curIterTraced.setText(""+Grid.currentIter);
        
        OmegaList ol = Grid.getOmegaBefore(Grid.currentTime+5);
        Omega[] list = ol.toArray();
        int n = ol.getListCount();
        Utils.setJTableSize(omegaList,n);
        
        for (i = 0; i<n; i++) {
            String tt = Utils.plain3.format(list[i].finishTime);
            omegaList.setValueAt(tt,i,0);
            String mem = list[i].membrane.getId();
            omegaList.setValueAt(mem,i,1);
            String ruleId = RuleTable.getId(list[i].ruleNo);
            omegaList.setValueAt(ruleId,i,2);
            omegaList.setValueAt(list[i].times, i, 3);
        }
        
        int N = ConstantTable.numRows;
        int M = ConstantTable.numCols;
        Utils.setJTableSize(configStateList,N*M+1);
        // Showing Global Area
        if (Grid.global.avail.numAllObjects()+Grid.global.commited.numAllObjects()>0) {
            configStateList.setValueAt(Grid.global.getId(), k, 0);
            configStateList.setValueAt(removeEventObjects(Grid.global.avail).tostr(true), k, 1);
            configStateList.setValueAt(removeEventObjects(Grid.global.commited).tostr(true), k, 2);
            k++;
        }
        // Displaying local area, if not empty
        for (i=0; i<N; i++)
            for (j=0; j<M; j++) {
                Membrane m = Grid.local[i][j];
                if (m.avail.numAllObjects()+m.commited.numAllObjects()>0) {
                    configStateList.setValueAt(m.getId(), k, 0);
                    configStateList.setValueAt(m.avail.tostr(true), k, 1);
                    configStateList.setValueAt(m.commited.tostr(true), k, 2);
                    k++;
                }
            }
        Utils.setJTableSize(configStateList,k);
    }
    
    void updateParameters(){
        reader.setSimulChartMax(chartMaxHeight.getText(), autoChartMax.isSelected());
        reader.setSimulChartCols(bgColorChoice.getSelectedItem(), grdColorChoice.getSelectedItem());        
    }
    
    void updateAnimParameters(){
        int n = dispObjAnimList.getRowCount();
        ArrayList<String[]> p = new ArrayList<String[]>();
        for (int i=0; i<n; i++){
            boolean anim = (Boolean)dispObjAnimList.getValueAt(i,4);
            if (anim) 
            p.add(new String[]{(String)dispObjAnimList.getValueAt(i,0), 
                               (String)dispObjAnimList.getValueAt(i,1),
                               (String)dispObjAnimList.getValueAt(i,2),
                               (String)dispObjAnimList.getValueAt(i,3)});
                                                   
        }
        reader.setAnimObjects(p);
    }
    
    // Opening a model file, or a new model when ff is null
    private void dialogOpenFile(String[] ff) {
        String fileStatus;
        try {
            if (ff==null) {
                reader = new XMLReader();
                fileStatus = "new";
            }
            else {
                reader = new XMLReader(ff[1],ff[0]);
                fileStatus = "saved";
            }
            updateStatus.setText(fileStatus);
            loadData();
            traceInit.setEnabled(true);
            execEarliest.setEnabled(false);
            traceStep.setEnabled(false);
            fileLocationLbl.setText("Save as: "+ reader.getFullFileName());
        } catch (TagReadingException e){
            Utils.prompt(e.msg);
        } catch (Exception e) {
            Utils.prompt(e.getMessage());
        }
    }
    
    // Showing summary information of the current model
    private void writeSummary() {
        jLabel13.setText("Number of Object types: "+ObjectTable.getObjectsCount());
        jLabel14.setText("Number of Rules (generic/actual): "
            +GenericRuleTable.getGenRuleCount()+" / "+GenericRuleTable.getActualRuleCount());        
        jLabel15.setText("Number of Event Rules / Events: "
            +GenericRuleTable.getEventRuleCount()+" / "+GenericRuleTable.getSchEventCount());              
        jLabel16.setText("Number of variation Ranges: "+VarRangeTable.getCount());   
        jLabel17.setText("Number of Constants: "+ConstantTable.getCount());
        jLabel18.setText("Number of Regions: "+RegionTable.getCount());
        jLabel19.setText("Number of link types: "+RawLinkTable.getSize());
        jLabel34.setText("Number of Additional Data Sets: "+(ScenarioTable.getScenarioCount()-1));
        
        fileLocationLbl.setText("Saved as: " + reader.getFullFileName());
        if (XMLReader.defaultDirName.equals("")){
            JFileChooser chooser = new JFileChooser();
            String currentRepositoryPath = chooser.getCurrentDirectory().toString();
            workDirLbl.setText("Current working filder: " + currentRepositoryPath);
        } else {
            workDirLbl.setText("Current working folder: " + XMLReader.defaultDirName);
        }
    }
    
    /*
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(GridSystemEditorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(GridSystemEditorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(GridSystemEditorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(GridSystemEditorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new GridSystemEditorUI().setVisible(true);
            }
        });
    }
    
}
