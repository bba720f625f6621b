import java.awt.Color;
import java.awt.event.ItemEvent;

public class GridSystemEditorUI extends javax.swing.JFrame {

	XMLReader reader;
	GenericRule genTransRule;
	Configuration tracedConfig = null;


    private void closeBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeBtnActionPerformed
        int ret = Utils.askYesNo("Are you sure?", 0) ;
        if(ret == 1){
        	if( reader.changeStatus && Utils.askYesNo("This model has already been changed, save it?", 1) == 1)
        		reader.saveFile(this);
            System.exit(0);
        }

    }//GEN-LAST:event_closeBtnActionPerformed


    private void printLatexBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_printLatexBtnActionPerformed
    	new DiaSelectRepSections(this, true, reader).setVisible(true);
    }//GEN-LAST:event_printLatexBtnActionPerformed

    private void saveBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveBtnActionPerformed
    	reader.saveFile(this);
    	updateStatus.setText("saved");

    }//GEN-LAST:event_saveBtnActionPerformed

    private void saveasBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveasBtnActionPerformed
        reader.saveFileAs(this);
        // update the status bar here
        fileLocationLbl.setText("Saved as: " + reader.getFullFileName());
        updateStatus.setText("saved");

    }//GEN-LAST:event_saveasBtnActionPerformed

    private void loadOtherBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_loadOtherBtnActionPerformed
    	if( reader.changeStatus && Utils.askYesNo("This model has already been changed, save it?", 1) == 1)
            reader.saveFile(this);
        String[] ff = Utils.loadFromFile(reader.fileName, XMLReader.defaultDirName, "xml");
        if( ff!=null ) {
            dialogOpenFile(ff);
        }
    }//GEN-LAST:event_loadOtherBtnActionPerformed

    private void simulPaneDeleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_simulPaneDeleteActionPerformed
        int norec = shownObjectsTbl.getSelectedRow();

        if( norec>=0 ) {
            int ret = Utils.askYesNo("Do you really want to delete this ?", 0);
            if(ret == 1) {
                reader.deleteShownObjectsTable( norec-- );
                if( norec<0 ) norec=0;
                paneDispObjectsList(norec);
                showFileStatus();
            }

        }
        else Utils.prompt("Please click on the entry to select which entry to be deleted.");
    }//GEN-LAST:event_simulPaneDeleteActionPerformed

    private void simulPaneAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_simulPaneAddActionPerformed
        int norec = DisplayObjectTable.getSize();
        new DiaShownObjects(this, true, reader).setVisible(true);
        if( reader.changeStatus ) {
            paneDispObjectsList(norec);
            showFileStatus();
        }
    }//GEN-LAST:event_simulPaneAddActionPerformed


    private void progressShownItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_progressShownItemStateChanged

    }//GEN-LAST:event_progressShownItemStateChanged

    int prevInitObjSel = -1;
    private void ruleDetailsMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ruleDetailsMouseClicked
    	int n = ruleListTbl.getSelectedRow();
    	int m = ruleDetails.getSelectedRow();
        if( m>=0 ) {
            String v[] = new String[7];
            v[0] = (String)ruleDetails.getValueAt(m, 0);
            v[1] = (String)ruleDetails.getValueAt(m, 1);
            v[2] = (String)ruleDetails.getValueAt(m, 2);
            v[3] = (String)ruleDetails.getValueAt(m, 3);
            v[4] = (String)ruleDetails.getValueAt(m, 4);
            v[5] = (String)ruleDetails.getValueAt(m, 5);
            v[6] = (String)ruleDetails.getValueAt(m, 6);
            try {
	            // this 'if' test is actually not necessary because of the first 'if' already asked for that.
	            // just to be sure it will not give any exception - not very elegant way with double 'if'
	            if( n>=0 && m>=0 )
	            	new DiaRuleDetail(this, true, v, genTransRule.getAssociations() ).setVisible(true);
            }
            catch(Exception e) {
            	Utils.prompt("Error in getting transition rule");
            }
        }
    }//GEN-LAST:event_ruleDetailsMouseClicked

    private void ruleAddNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ruleAddNewActionPerformed
        int prevcount = ruleListTbl.getRowCount();
        new DiaRuleEdit(this, true, reader).setVisible(true);
        int n = GenericRuleTable.getGenRuleCount();
        // check if the addRule was proceeded!
        if(prevcount<n) {// add done, refresh the screen
            paneRuleList(n-1);
            paneObjectList();
            showFileStatus();

        }
    }//GEN-LAST:event_ruleAddNewActionPerformed

    int prevRuleSel = -1;
    private void ruleListTblMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ruleListTblMouseClicked
        int n = ruleListTbl.getSelectedRow();
        if( n>=0 && prevRuleSel==n ) {
        	editingRule( n );
        }
        else {
            paneRuleMoreDetail(n);
            showFileStatus();
            prevRuleSel = n;
        }
    }//GEN-LAST:event_ruleListTblMouseClicked

    private void regPanelAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_regPanelAddActionPerformed
        if( ConstantTable.numRows==0 || ConstantTable.numCols==0 ) {
            Utils.prompt("Currently at least one of grid's dimensions is zero.");
            return;
        }
        int norec = tblRegionUI.getRowCount();

        new DiaRegionEdit(this, true, reader).setVisible(true);
        if( reader.changeStatus ) {
            paneRegionList(norec);
            showFileStatus();
        }
    }//GEN-LAST:event_regPanelAddActionPerformed

    int prevRegionSel = -1;
    private void tblRegionUIMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblRegionUIMouseClicked
        int n = tblRegionUI.getSelectedRow();
        if( n>=0 && prevRegionSel==n ) {
            editingRegion(n);
        }
        else prevRegionSel = n;
    }//GEN-LAST:event_tblRegionUIMouseClicked

    private void changeDimActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_changeDimActionPerformed
        new DiaEditDimension(this, true, reader).setVisible(true);
        if( reader.changeStatus ) {
            try {
                reader.getRawConstants();
            }
            catch(Exception e) {};
        }
        rowcolLbl.setText( ConstantTable.numRows+" rows X "+ConstantTable.numCols+" columns");
        showFileStatus();
    }//GEN-LAST:event_changeDimActionPerformed

    private void institutionFieldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_institutionFieldFocusLost
        reader.setAuthorInstitution(institutionField.getText());
    }//GEN-LAST:event_institutionFieldFocusLost

    private void objectListAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_objectListAddActionPerformed
        new DiaNewObject(this, true, reader).setVisible(true);
        if( reader.changeStatus ) {
            paneObjectList();
            showFileStatus();
        }
    }//GEN-LAST:event_objectListAddActionPerformed

    private void constListAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_constListAddActionPerformed
    	new DiaNewConstant(this, true, reader).setVisible(true);
    	if( reader.changeStatus ) {
            paneConstantList();
        }
    }//GEN-LAST:event_constListAddActionPerformed

    private void varangAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_varangAddActionPerformed
    	new DiaNewVarang(this, true, reader).setVisible(true);
    	if( reader.changeStatus ) {
            paneVarRangeList();
            showFileStatus();
        }
    }//GEN-LAST:event_varangAddActionPerformed

    private void runSimulChartActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_runSimulChartActionPerformed
        try {
            new DiaSimulChart(this, true, new Configuration(reader)).setVisible(true);
        }
        catch (Exception e) {
        	Utils.prompt("Error when running the simulation (graphics)");
            System.out.println(e.toString());
        }
    }//GEN-LAST:event_runSimulChartActionPerformed

    private void runSimulTextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_runSimulTextActionPerformed
        try {
            int sel = outFormTabOpt.isSelected() ? 0 : 1;
            int sep = outFormSepChoi.getSelectedIndex();
            new DiaSimulOutput(this, true, new Configuration(reader), sel, sep).setVisible(true);
        }
        catch(Exception e) {
        	Utils.prompt("error in running the simulaton (textual)");
        }
    }//GEN-LAST:event_runSimulTextActionPerformed

    private void addCollActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addCollActionPerformed
        CollManager.add(reader.fileName, reader.dirName);
        CollManager.save();
        showColls();
    }//GEN-LAST:event_addCollActionPerformed

    private void remCollActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_remCollActionPerformed
        int n = collNameList.getSelectedRow();
        if( n>=0 ) CollManager.remove(n);
        CollManager.save();
        showColls();

    }//GEN-LAST:event_remCollActionPerformed

    int prevNameListSel = -1;
    private void collNameListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_collNameListMouseClicked
        int n = collNameList.getSelectedRow();

        if( n>=0 && prevNameListSel==n ) {
            collNameList.setSelectionBackground(Color.green);
            if( reader.changeStatus && Utils.askYesNo("This model has already been changed, save it?", 1) == 1)
        		reader.saveFile(this);
            dialogOpenFile( CollManager.coll.get(n) );
        }
        else {
            prevNameListSel = n;
            collNameList.setSelectionBackground(Utils.defColorSel);
        }


    }//GEN-LAST:event_collNameListMouseClicked

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
    	if( reader.changeStatus && Utils.askYesNo("This model has already been changed, save it?", 1) == 1)
            reader.saveFile(this);
        dialogOpenFile(null);
    }//GEN-LAST:event_jButton6ActionPerformed

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        int nsel = shownObjectsTbl.getSelectedRow();

        if( nsel>=1 ) {
            String t1 = (String)shownObjectsTbl.getValueAt(nsel, 0);
            String t2 = (String)shownObjectsTbl.getValueAt(nsel, 1);
            shownObjectsTbl.setValueAt(shownObjectsTbl.getValueAt(nsel-1, 0), nsel, 0);
            shownObjectsTbl.setValueAt(shownObjectsTbl.getValueAt(nsel-1, 1), nsel, 1);
            shownObjectsTbl.setValueAt(t1, nsel-1, 0);
            shownObjectsTbl.setValueAt(t2, nsel-1, 1);
            shownObjectsTbl.setRowSelectionInterval(nsel-1, nsel-1);
            reader.reorderDisplayObject(nsel-1);
            reader.getDispObjectsList();
        }
    }//GEN-LAST:event_jButton3ActionPerformed

    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
        int nsel = shownObjectsTbl.getSelectedRow();

        if( nsel >= 0  && nsel < shownObjectsTbl.getRowCount()-1) {
              String t1 = (String)shownObjectsTbl.getValueAt(nsel, 0);
              String t2 = (String)shownObjectsTbl.getValueAt(nsel, 1);
              shownObjectsTbl.setValueAt(shownObjectsTbl.getValueAt(nsel+1, 0), nsel, 0);
              shownObjectsTbl.setValueAt(shownObjectsTbl.getValueAt(nsel+1, 1), nsel, 1);
              shownObjectsTbl.setValueAt(t1, nsel+1, 0);
              shownObjectsTbl.setValueAt(t2, nsel+1, 1);
              shownObjectsTbl.setRowSelectionInterval(nsel+1, nsel+1);
              reader.reorderDisplayObject(nsel);
              reader.getDispObjectsList();
        }
    }//GEN-LAST:event_jButton7ActionPerformed

    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton8ActionPerformed
        new TextAreaOutput(this, true, reader.getDescription(), reader).setVisible(true);
        modelDesc.setText(reader.getDescription());
    }//GEN-LAST:event_jButton8ActionPerformed

    private void runSimulAnimActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_runSimulAnimActionPerformed
        reader.getAnimObjects();
        try {
            new DiaSimulAnim(this, true, new Configuration(reader), reader.getAnimSpeed(),
                             captureState.isSelected(), dumpState.isSelected(),
                             capturePrefix.getText(), captureDir.getText(),
                             captureInterv.getText(), dumpInterv.getText()
                             ).setVisible(true);
        }
        catch( Exception e ) {
        	Utils.prompt("Error when running the simulation (graphics)");
        }
    }//GEN-LAST:event_runSimulAnimActionPerformed

    private void dispObjAnimListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_dispObjAnimListMouseClicked
        int n = dispObjAnimList.getSelectedRow();
        editingObjAnim(n);
    }//GEN-LAST:event_dispObjAnimListMouseClicked

    private void traceInitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traceInitActionPerformed
    	updateParameters();
        try {
        	tracedConfig = new Configuration(reader);
            tracedConfig.initSimulation();
            showConfiguration();
            traceInit.setEnabled(false);
            traceStep.setEnabled(true);
            execEarliest.setEnabled(false);
            skipUntil.setText(Grid.currentIter+"");
            runUntil.setEnabled(true);
        }
        catch(Exception e) { Utils.prompt("Error in initiating the configuration");
        }
    }//GEN-LAST:event_traceInitActionPerformed

    int prevseltrace = -1;
    private void configStateListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_configStateListMouseClicked
        int n = configStateList.getSelectedRow();
        if( n>=0 && prevseltrace==n ) {
            showingConfigState(n);
        }
        else {
            prevseltrace = n;
        }

    }//GEN-LAST:event_configStateListMouseClicked

    private void traceStepActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traceStepActionPerformed
        if( tracedConfig!=null ) {
        	Grid.getCandidates();
            showConfiguration();
            traceInit.setEnabled(true);
            traceInit.setText("Restart");
            traceStep.setEnabled(false);
            execEarliest.setEnabled(Grid.stillRunning());
        }
        else {
        	Utils.prompt("You have to initialize first.");
        }
    }//GEN-LAST:event_traceStepActionPerformed

    private void execEarliestActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_execEarliestActionPerformed
        if( tracedConfig!=null ) {
            Grid.executeReactions();
            showConfiguration();
            traceStep.setEnabled(true);
            execEarliest.setEnabled(false);
            skipUntil.setText(Grid.currentIter+"");
            runUntil.setEnabled(true);
        }
        else {
        	Utils.prompt("You have to initialize first.");
        }

    }//GEN-LAST:event_execEarliestActionPerformed

    int prevObjSel = -1;
    private void objectListTblMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_objectListTblMouseClicked
        int n = objectListTbl.getSelectedRow();
        if( n>=0 && prevObjSel==n ) {
            editingObject(n);
        }
        else prevObjSel = n;
    }//GEN-LAST:event_objectListTblMouseClicked

    int prevConsSel = -1;
    private void constantListTblMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_constantListTblMouseClicked
        int n = constantListTbl.getSelectedRow();
        if( n>=0 && prevConsSel==n ) {
            editingConstant(n);
        }
        else prevConsSel = n;
    }//GEN-LAST:event_constantListTblMouseClicked

    int prevVarangeSel = -1;
    private void variableListTblMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_variableListTblMouseClicked
        int n = variableListTbl.getSelectedRow();
        if( n>=0 && prevVarangeSel==n ) {
            editingVariation(n);
        }
        else prevVarangeSel = n;
    }//GEN-LAST:event_variableListTblMouseClicked

    int prevShowObjSel = -1;
    private void shownObjectsTblMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_shownObjectsTblMouseClicked
        int n = shownObjectsTbl.getSelectedRow();
        if( n>=0 && prevShowObjSel==n ) {
            editingShowObj(n);
        }
        else prevShowObjSel = n;
    }//GEN-LAST:event_shownObjectsTblMouseClicked

    private void autoChartMaxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_autoChartMaxActionPerformed
        chartMaxHeight.setEnabled(!autoChartMax.isSelected());
    }//GEN-LAST:event_autoChartMaxActionPerformed

    int prevInitLinkSel = -1;
    private void linksTableListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_linksTableListMouseClicked
        int n = linksTableList.getSelectedRow();
        if( n>=0 && prevInitLinkSel==n ) {
            editingInitLink(n);
            paneInitialLinkList();
            showFileStatus();
        }
        else prevInitLinkSel = n;
    }//GEN-LAST:event_linksTableListMouseClicked

    private void addLinksActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addLinksActionPerformed
        new DiaAddUpdateLinks(this, true, reader).setVisible(true);
        paneInitialLinkList();
        showFileStatus();
    }//GEN-LAST:event_addLinksActionPerformed

    private void deleteLinksActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteLinksActionPerformed
        int norec = linksTableList.getSelectedRow();
        if( norec>=0 ) {
            int n = Utils.askYesNo("Are you sure to delete " + linksTableList.getValueAt(norec, 0) + "?", 0);
            if( n==1 ) {
                reader.deleteInitialLinks(norec);
                paneInitialLinkList();
                showFileStatus();
            }
        }
        else Utils.prompt("You have to select a link id to delete first.");

    }//GEN-LAST:event_deleteLinksActionPerformed

    private void jButton10ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton10ActionPerformed
        new DiaEditParameters(this, true, reader).setVisible(true);
        paneSimulationParamList();
        showFileStatus();
    }//GEN-LAST:event_jButton10ActionPerformed

    int prevEventListSel = -1;
    private void addSchEventActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addSchEventActionPerformed
        if( eventRuleList.getRowCount() == 0 ) {
            Utils.prompt("You need to define its rule first in above table.");
            return;
        }
        new DiaNewScheduledEvent(this, true, reader).setVisible(true);
        paneEventList();
        showFileStatus();
    }//GEN-LAST:event_addSchEventActionPerformed

    int prevEventRuleSel = -1;
    private void eventRuleListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_eventRuleListMouseClicked
        int n = eventRuleList.getSelectedRow();
        if( n>=0 && n==prevEventRuleSel ) {
            editingEventRule(n);
        }
        else prevEventRuleSel = n;
    }//GEN-LAST:event_eventRuleListMouseClicked

    private void addEventRuleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addEventRuleActionPerformed
        new DiaEventRuleEditor(this, true, reader).setVisible(true);
        if( reader.changeStatus ) {
            paneEventList();
        }
        showFileStatus();
    }//GEN-LAST:event_addEventRuleActionPerformed

    private void deleteEventRuleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteEventRuleActionPerformed
        int norec = eventRuleList.getSelectedRow();
        if( norec<0 ) {
            Utils.prompt("You have to select an event rule to delete first.");
            return;
        }
        String eventId = (String)eventRuleList.getValueAt(norec, 0);
        if( GenericRuleTable.isUsedEventRule(eventId) ) {
            Utils.prompt("This event rule is currently used by some events.\nPlease remove the events first for removing this rule.");
            return;
        }
        int ret = Utils.askYesNo("Are you sure to delete this event rule?", 0);
        if( ret==1 ) {
            reader.deleteEventRule(norec);
            GenericRuleTable.delEventRule(norec);
            paneEventList();
            showFileStatus();
        }
    }//GEN-LAST:event_deleteEventRuleActionPerformed

    int prevScenSel = -1;
    private void scenarioListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_scenarioListMouseClicked
        int n = scenarioList.getSelectedRow();
        if( n>=0 && prevScenSel==n ) {
            editingScenario(n+1);
        }
        else prevScenSel = n;
    }//GEN-LAST:event_scenarioListMouseClicked

    private void gridNameFld1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_gridNameFld1FocusLost
    	reader.setGridName(gridNameFld1.getText());
    }//GEN-LAST:event_gridNameFld1FocusLost

    private void authorField1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_authorField1FocusLost
    	reader.setAuthorName(authorField1.getText());
    }//GEN-LAST:event_authorField1FocusLost

    private void delScenarioItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_delScenarioItemActionPerformed
        int n = scenarioList.getSelectedRow();
        int ret = Utils.askYesNo("Are you sure to delete this data set?", 0);
        if( ret==1 ) {
            reader.deleteScenario(n);
            reader.getInitialConfiguration();
            paneInitialObjectList();
            showFileStatus();
        }
    }//GEN-LAST:event_delScenarioItemActionPerformed

    private void addScenarioItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addScenarioItemActionPerformed
        new DiaInitialObjectSetting(this, reader, true).setVisible(true);
        if( reader.changeStatus ) {
        	paneInitialObjectList();
        	showFileStatus();
        }
    }//GEN-LAST:event_addScenarioItemActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    javax.swing.JTextField assocFld;
    javax.swing.JTextField authorField1;
    javax.swing.JCheckBox autoChartMax;
    java.awt.Choice bgColorChoice;
    javax.swing.JTextField captureDir;
    javax.swing.JTextField captureInterv;
    javax.swing.JPanel capturePanel;
    javax.swing.JTextField capturePrefix;
    javax.swing.JCheckBox captureState;
    javax.swing.JButton changeDim;
    java.awt.TextField chartMaxHeight;
    javax.swing.JTable collNameList;
    java.awt.Choice colorAnimChoice;
    javax.swing.JTable configStateList;
    javax.swing.JTable constantListTbl;
    javax.swing.JTextField curIterTraced;
    javax.swing.JTextField curTimeTraced;
    javax.swing.JLabel dataSetSel;
    javax.swing.JTable dispObjAnimList;
    javax.swing.JTextField dumpInterv;
    javax.swing.JCheckBox dumpState;
    javax.swing.JTable eventRuleList;
    javax.swing.JButton execEarliest;
    javax.swing.JLabel fileLocationLbl;
    java.awt.Choice formatAnimChoice;
    javax.swing.ButtonGroup formatOptions;
    javax.swing.JLabel freqLbl;
    javax.swing.JPanel generalPane;
    java.awt.Choice grdColorChoice;
    javax.swing.JTextField gridNameFld1;
    javax.swing.JTextPane institutionField;
    javax.swing.JLabel jLabel13;
    javax.swing.JLabel jLabel14;
    javax.swing.JLabel jLabel15;
    javax.swing.JLabel jLabel16;
    javax.swing.JLabel jLabel17;
    javax.swing.JLabel jLabel18;
    javax.swing.JLabel jLabel19;
    javax.swing.JLabel jLabel34;
    javax.swing.JTable linksTableList;
    javax.swing.JTextPane modelDesc;
    javax.swing.JTextField objAnim;
    javax.swing.JTable objectListTbl;
    javax.swing.JTextField occurAnimObjFld;
    javax.swing.JTable omegaList;
    javax.swing.JRadioButton outFormPlainOpt;
    java.awt.Choice outFormSepChoi;
    javax.swing.JRadioButton outFormTabOpt;
    javax.swing.JTabbedPane outputPane;
    javax.swing.JPanel panRuleDetail;
    javax.swing.JCheckBox progressShown;
    javax.swing.JTextField r2LabInh;
    javax.swing.JTextField r2LabProd;
    javax.swing.JTextField r2LabProm;
    javax.swing.JTextField r2LabRate;
    javax.swing.JTextField r2LabRate1;
    javax.swing.JTextField r2LabReac;
    javax.swing.JTextField r2LabRule;
    javax.swing.JTextPane r2LabVar;
    javax.swing.JLabel rateExpon1;
    javax.swing.JButton regPanelAdd;
    protected javax.swing.JLabel rowcolLbl;
    javax.swing.JTable ruleDetails;
    javax.swing.JTable ruleListTbl;
    javax.swing.JButton runSimulChart;
    javax.swing.JButton runSimulText;
    javax.swing.JButton runUntil;
    javax.swing.JTable scenarioList;
    javax.swing.JTable shownObjectsTbl;
    javax.swing.JTextField skipUntil;
    javax.swing.JRadioButton sortByIdOpt;
    javax.swing.JRadioButton sortByListOpt;
    javax.swing.JRadioButton sortByLocOpt;
    javax.swing.JRadioButton sortId;
    javax.swing.JRadioButton sortTime;
    javax.swing.JTable tblEventsUI;
    javax.swing.JTable tblRegionUI;
    javax.swing.JLabel timeSliceLbl;
    javax.swing.JButton traceInit;
    javax.swing.JButton traceStep;
    javax.swing.JLabel updateStatus;
    javax.swing.JTable variableListTbl;
    javax.swing.JLabel workDirLbl;
    // End of variables declaration//GEN-END:variables

    int prevSelOL=-1;
    private void omegaListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_omegaListMouseClicked
        int n = omegaList.getSelectedRow();
        if( n>=0 && prevSelOL==n ) {
            String ruleid = (String)omegaList.getValueAt(n, 2);
            String rule[] = RuleTable.toTbl(ruleid);
            if( rule[3].equals("_") && rule[4].equals("_") )
                Utils.prompt(rule[1]+" -> "+rule[2]);
            else
                Utils.prompt(rule[1]+" -> "+rule[2]+"  [ "+rule[3]+" | "+rule[4]+" ]");
        }
        else prevSelOL = n;
    }//GEN-LAST:event_omegaListMouseClicked

    private void versActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_versActionPerformed
        Utils.prompt("Grid Systems Development Environment Vers date: 03:53pm May 5, 2015");
    }//GEN-LAST:event_versActionPerformed

    private void r2LabRateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_r2LabRateActionPerformed
    }//GEN-LAST:event_r2LabRateActionPerformed

    private void r2LabRate1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_r2LabRate1ActionPerformed
    }//GEN-LAST:event_r2LabRate1ActionPerformed

    private void captureStateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_captureStateActionPerformed
        boolean z1 = captureState.isSelected();
        boolean z2 = dumpState.isSelected();
        capturePrefix.setEnabled(z1 || z2);
        captureDir.setEnabled(z1 || z2);
        captureInterv.setEnabled(z1);
    }//GEN-LAST:event_captureStateActionPerformed

    private void dumpStateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dumpStateActionPerformed
        boolean z1 = captureState.isSelected();
        boolean z2 = dumpState.isSelected();
        capturePrefix.setEnabled(z1 || z2);
        captureDir.setEnabled(z1 || z2);
        dumpInterv.setEnabled(z2);
    }//GEN-LAST:event_dumpStateActionPerformed

    private void runUntilActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_runUntilActionPerformed
        if( tracedConfig!=null ) {
            int skipTo = Integer.parseInt(skipUntil.getText());
            // step the traced simulation until the target iteration or until it stops
            while( Grid.currentIter<skipTo ) {
            	Grid.getCandidates();

                if( !Grid.stillRunning() ) break;

                Grid.executeReactions();
            }
            showConfiguration();
            skipUntil.setText(Grid.currentIter+"");
        }
        else Utils.prompt("You have to initialize first.");
    }//GEN-LAST:event_runUntilActionPerformed

}
