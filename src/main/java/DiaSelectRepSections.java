/*
 * Shows a dialog of seven checkboxes, all ticked at first, for choosing which sections go into a
 * LaTeX report built from the XMLReader passed in. Generate first calls the reader's
 * getSimulationParametersForRunning, then passes the seven flags to LatexWriter.getLaTEX and shows
 * the returned text in a modal TextAreaOutput. The dialog stays open after generating, so reports
 * can be made again with other choices until Close disposes it. Any exception thrown while
 * generating is caught and shown in a message, and then no output dialog appears.
 */
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 * User to select the sections for generating the report.
 */
public class DiaSelectRepSections extends JDialog {

    XMLReader reader;
    JCheckBox constSect;
    JCheckBox descSect;
    JCheckBox objSect;
    JCheckBox regSect;
    JCheckBox ruleSect;
    JCheckBox simSect;
    JCheckBox varSect;

    /**
     * Creates new form DiaSelectRepSections
     */
    public DiaSelectRepSections(Frame parent, boolean modal, XMLReader reader) {
        // The reader is stored after the components are built; it is only used when Generate is
        // pressed.
        super(parent, modal);
        initComponents();
        Utils.moveTopProportedScreen(this);
        this.reader = reader;
    }

    private void initComponents() {

        descSect = new JCheckBox();
        objSect = new JCheckBox();
        constSect = new JCheckBox();
        JLabel jLabel1 = new JLabel();
        regSect = new JCheckBox();
        varSect = new JCheckBox();
        ruleSect = new JCheckBox();
        simSect = new JCheckBox();
        JButton jButton1 = new JButton();
        JButton jButton2 = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Every section starts ticked, so pressing Generate at once asks for the full report.
        descSect.setSelected(true);
        descSect.setText("Model Description Section");

        objSect.setSelected(true);
        objSect.setText("Object Descriptions Section");

        constSect.setSelected(true);
        constSect.setText("Constants Section");

        jLabel1.setText("Please check the sections for the report");

        regSect.setSelected(true);
        regSect.setText("Regions Section");

        varSect.setSelected(true);
        varSect.setText("Variations Section");

        ruleSect.setSelected(true);
        ruleSect.setText("Generic Rule Section");

        simSect.setSelected(true);
        simSect.setText("Simulation Parameters Section");

        jButton1.setText("Generate Report");
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Close");
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The checkboxes sit in one column indented 11 pixels, with Generate and Close side by
        // side below them.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(constSect)
                .addComponent(objSect)
                .addComponent(descSect)
                .addComponent(regSect)
                .addComponent(varSect)
                .addComponent(simSect)
                .addComponent(ruleSect))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                .addComponent(jButton2))
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(descSect)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(objSect)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(constSect)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(regSect)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(varSect)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ruleSect)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(simSect)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jButton1)
                .addComponent(jButton2))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // getSimulationParametersForRunning is called before building the report and its return
        // value is unused. The flags follow getLaTEX's parameter order (constants, description,
        // objects, regions, rules, simulation, variations) rather than the on-screen order, so
        // both must change together. If anything throws, the catch shows it and leaves the dialog
        // as it was.
        try {
            reader.getSimulationParametersForRunning();
            new TextAreaOutput(null, true, LatexWriter.getLaTEX(reader, constSect.isSelected(),
                    descSect.isSelected(),
                    objSect.isSelected(),
                    regSect.isSelected(),
                    ruleSect.isSelected(),
                    simSect.isSelected(),
                    varSect.isSelected())).setVisible(true);

        } catch (Exception e) {
            Utils.prompt("Error when generating the report: " + e);
        }
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        // Only this button, or the window close, disposes the dialog.
        dispose();
    }
}
