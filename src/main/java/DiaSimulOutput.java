/*
 * Runs a whole simulation inside the constructor and shows the collected results as text in a
 * dialog that can save them to a file. The constructor alternates Grid.executeReactions and
 * Grid.getCandidates while Grid.stillRunning(), taking a snapshot from config.configToArray
 * whenever config.itsTimeToPrint allows, plus one more at the end. A header, one formatted block
 * per snapshot and a footer are joined into one string. Mode 0 writes a table whose delimiters are
 * picked by sep. Mode 1 writes tuples.
 */
import javax.swing.GroupLayout;

public class DiaSimulOutput extends javax.swing.JDialog {
    
    String[] titles;
    int width;
    /**
     * Replaced in the constructor by SimulationPars.getTimeScale(); it divides the second snapshot
     * value into a decimal.
     */
    double timeScale = 1E3;
    int sep;
    /**
     * Rows written in mode 0, used to restart the LaTeX table every 50 rows.
     */
    int nline=0;

    /** Creates new form DiaSimulOutput */
    public DiaSimulOutput(java.awt.Frame parent, boolean modal,
                                      Configuration config, int mode, int sep) {
        super(parent, modal);
        initComponents();
        this.sep = sep;
        // Field initializers, including separator and endLine, have already run by this point, so
        // the formatting methods can index them.
        config.initSimulation();
        Grid.getCandidates();
        timeScale = SimulationPars.getTimeScale();

        width = config.getOutputWidth();
        String thisOutput = "";
        titles = DisplayObjectTable.actualDataTitles();
        thisOutput += formattedOutputTitle(mode);
        
        while(Grid.stillRunning()){
            if (config.itsTimeToPrint(false)){
                int output[] = config.configToArray(timeScale);
                thisOutput += formattedOutput(output, mode);
            }
            Grid.executeReactions();
            Grid.getCandidates();
        }
        // Appended after the loop without checking itsTimeToPrint, so the state when the loop
        // stops is always in the output.
        int output[] = config.configToArray(timeScale);
        thisOutput += formattedOutput(output, mode);

        thisOutput += formattedOutputEnding(mode);
        textArea1.setText(thisOutput);
    }
    
    String formattedOutputTitle(int mode){
        String thisOutput="";
        switch(mode){
            case 0:
                if (sep == 3) {
                    // With sep 3 (LaTeX), width 3 gives "\begin{tabular}{|c|c|c|}".
                    thisOutput += ("\\begin{tabular}{" + "|c".repeat(width) + "|}\n");
                    thisOutput += ("\\hline\n");                    
                }
                for (int i=0; i<width; i++){
                    if (i>0) {
                        thisOutput += separator[sep];
                    }
                    thisOutput += titles[i];
                }
                thisOutput += endLine[sep];
                if (sep == 3) {
                    thisOutput += ("\\hline\n");                    
                }
                break;
            case 1:
                break;
            default:;
        }
        return thisOutput;
    }
    
    String formattedOutput(int output[], int mode){        
        String thisOutput="";
        int valueCount = output.length;
        switch(mode){
            case 0:
                // Column 0 is printed as an integer and column 1 is scaled. For example, 2500 with
                // timeScale 1000 prints 2.5.
                thisOutput += output[0] + separator[sep] + 
                                        (1.0* output[1]/timeScale);
                for (int i=2; i<valueCount; i++){
                    thisOutput += separator[sep];
                    thisOutput += output[i];
                }
                thisOutput += endLine[sep];
                // Runs when nline is 49, 99, and so on. The table is closed and reopened with the
                // title row, so every 50 data rows form their own tabular. The column count comes
                // from the snapshot length, not width.
                if (sep == 3 && nline%50 == 49) {
                    thisOutput += ("\\end{tabular}\n\n");
                    thisOutput += ("\\begin{tabular}{" + "|c".repeat(valueCount) + "|}\n");
                    thisOutput += ("\\hline\n"); 
                    for (int i=0; i<valueCount; i++){
                        if (i>0) {
                            thisOutput += separator[sep];
                        }
                        thisOutput += titles[i];
                    }
                    thisOutput += endLine[sep];
                    thisOutput += ("\\hline\n");
                }
                nline++;
                break;
            case 1:
                String oldcell = "";
                int k=0;
                // Only positive entries from index 2 on are written. A title "A in c1" with value
                // 3 becomes "(A,3,c1)". Each title must contain " in ", or tmp[1] is out of range.
                for (int i=2; i<valueCount; i++){
                    if (output[i] > 0){
                        String[] tmp = titles[i].split(" in ");
                        thisOutput += "(" + tmp[0] + "," + output[i]
                                + "," + tmp[1] + ")";
                    }
                }
                thisOutput += endLine[sep];
                // Added after endLine, so with sep 0 to 2 a blank line separates snapshots.
                thisOutput += Utils.EOL;
                break;
            default:;
        }
        return thisOutput;
    }
    
    String formattedOutputEnding(int mode){
        String thisOutput="";
        switch(mode){
            case 0:
                if (sep == 3) {
                    thisOutput += ("\\hline\n");
                    thisOutput += ("\\end{tabular}\n");
                }
                break;
            case 1:
                break;
            default:;
        }
        return thisOutput;
    }    
    
    /**
     * Indexed by sep: 0 is tab, 1 is comma, 2 is semicolon, 3 is a LaTeX cell separator. endLine
     * pairs each with a row ending, and LaTeX rows end with "\\".
     */
    String separator[] = {"\t", ",", ";", " & "};
    String endLine[] = { Utils.EOL, Utils.EOL, Utils.EOL, "\\\\"+Utils.EOL};
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        textArea1 = new java.awt.TextArea();
        javax.swing.JMenuBar jMenuBar1 = new javax.swing.JMenuBar();
        javax.swing.JMenu jMenu1 = new javax.swing.JMenu();
        javax.swing.JMenuItem jMenuItem1 = new javax.swing.JMenuItem();

        // Closing disposes the dialog. Its text lives only in textArea1.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jMenu1.setText("File");
        jMenuItem1.setText("Save As..");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });

        jMenu1.add(jMenuItem1);

        jMenuBar1.add(jMenu1);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(textArea1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 705, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(textArea1, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
        );
        pack();
    }//GEN-END:initComponents

private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
    String[] fnAndWD = Utils.choosingFile("");
    // A null result skips saving. Otherwise both returned strings are passed to Utils.doSaveText
    // with the text area contents.
    if (fnAndWD != null){
        Utils.doSaveText(fnAndWD[0], fnAndWD[1], textArea1.getText());
    }
}//GEN-LAST:event_jMenuItem1ActionPerformed
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    java.awt.TextArea textArea1;
    // End of variables declaration//GEN-END:variables
    
}
