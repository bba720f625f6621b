/*
 * Edits the simulation's run parameters held by an XMLReader. The constructor copies them into the
 * fields, and the two progress-mode radio buttons switch which start and step values showStartStep
 * puts into the shared start and step fields. OK validates every field with number() before
 * writing anything back. Checks run in a fixed order and stop at the first failure, which prompts
 * and leaves the dialog open. Only when all pass are the values written and the dialog closed,
 * while Cancel or closing the window discards all edits.
 */
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Edits the simulation parameters: time slice, time and iteration limits, whether the progress is
 * shown, by time or by iteration, from which start and at which step, and with the omega table.
 */
public class DiaEditParameters extends JDialog {

    /**
     * Source of the initial values and target of every setter on OK.
     */
    XMLReader reader;

    public DiaEditParameters(Frame parent, boolean modal, XMLReader reader) {
        super(parent, modal);
        initComponents();
        Utils.moveTopProportedScreen(this);
        this.reader = reader;
        timeSlice.setText("" + reader.getTimeSlice());
        maxTime.setText("" + reader.getMaxTime());
        maxIter.setText("" + reader.getMaxIter());
        // One of the two modes is selected here, before showStartStep, which decides only by
        // byTime.isSelected().
        if (reader.isProgressByTime()) {
            byTime.setSelected(true);
        } else {
            byIter.setSelected(true);
        }
        // Must follow the radio selection; called earlier, it would load the iteration values,
        // since neither button would be selected yet.
        showStartStep();
        progressShown.setSelected(reader.isProgressShown());
        // The omega check box follows the reader's omega status, separately from whether progress
        // is shown.
        omegaShown.setSelected(reader.getOmegaStatus());
    }

    // both modes keep their start and step in the same attributes
    private void showStartStep() {
        if (byTime.isSelected()) {
            start.setText("" + reader.getSimulTimeStart());
            step.setText("" + reader.getSimulTimeStep());
        } else {
            start.setText("" + reader.getSimulIterStart());
            step.setText("" + reader.getSimulIterStep());
        }
    }

    private void initComponents() {
        // The group lets only one of byTime and byIter be selected, so acceptActionPerformed can
        // decide the mode from byTime alone.
        ButtonGroup buttonGroup1 = new ButtonGroup();
        JLabel jLabel1 = new JLabel();
        JLabel jLabel2 = new JLabel();
        JLabel jLabel3 = new JLabel();
        JLabel jLabel4 = new JLabel();
        JLabel jLabel5 = new JLabel();
        JLabel jLabel6 = new JLabel();
        timeSlice = new JTextField();
        maxTime = new JTextField();
        maxIter = new JTextField();
        byTime = new JRadioButton();
        byIter = new JRadioButton();
        start = new JTextField();
        step = new JTextField();
        progressShown = new JCheckBox();
        omegaShown = new JCheckBox();
        JButton cancel = new JButton();
        JButton accept = new JButton();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Simulation parameters");
        setResizable(false);

        jLabel1.setText("Time slice (0 = not quantized):");
        jLabel2.setText("Stop after time:");
        jLabel3.setText("or after iteration:");
        jLabel4.setText("Show the progress:");
        jLabel5.setText("Starting from:");
        jLabel6.setText("then every:");

        buttonGroup1.add(byTime);
        buttonGroup1.add(byIter);
        byTime.setText("by time");
        byIter.setText("by iteration");
        // One listener serves both buttons, and pressing either reloads start and step for the
        // mode now selected.
        ActionListener modeListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showStartStep();
            }
        };
        byTime.addActionListener(modeListener);
        byIter.addActionListener(modeListener);

        progressShown.setText("Show progress");
        omegaShown.setText("Show the omega table in the progress");

        cancel.setText("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        accept.setText("OK");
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
                                addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).
                                addComponent(jLabel1).
                                addComponent(jLabel2).
                                addComponent(jLabel3).
                                addComponent(jLabel4).
                                addComponent(jLabel5).
                                addComponent(jLabel6)).
                                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                                addComponent(timeSlice, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE).
                                addComponent(maxTime, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE).
                                addComponent(maxIter, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE).
                                addGroup(layout.createSequentialGroup().
                                        addComponent(byTime).
                                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                        addComponent(byIter)).
                                addComponent(start, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE).
                                addComponent(step, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))).
                        addComponent(progressShown).
                        addComponent(omegaShown).
                        addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().
                                addComponent(cancel).
                                addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                addComponent(accept))).
                        addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                addGroup(layout.createSequentialGroup().
                        addContainerGap().
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                        addComponent(jLabel1).
                        addComponent(timeSlice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                        addComponent(jLabel2).
                        addComponent(maxTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                        addComponent(jLabel3).
                        addComponent(maxIter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                        addGap(18, 18, 18).
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                        addComponent(jLabel4).
                        addComponent(byTime).
                        addComponent(byIter)).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                        addComponent(jLabel5).
                        addComponent(start, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                        addComponent(jLabel6).
                        addComponent(step, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                        addComponent(progressShown).
                        addComponent(omegaShown).
                        addGap(18, 18, 18).
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
                        addComponent(cancel).
                        addComponent(accept)).
                        addContainerGap()));

        pack();
    }

    // the number in the field (whole or not), or NaN when there is none, which fails every check
    private double number(JTextField fld, boolean whole) {
        try {
            String s = fld.getText().trim();
            return whole ? Integer.parseInt(s) : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * The mode is read once from byTime and decides both the wording of the start and step
     * messages and whether those two must be whole numbers: by time they may be fractional, by
     * iteration they may not.
     */
    private void acceptActionPerformed(ActionEvent evt) {
        boolean time = byTime.isSelected();
        String kind = time ? "a number" : "a whole number";
        // Each test is written as the negation of the valid range so that NaN, for which every
        // comparison is false, fails it too. An empty time slice gives !(NaN >= 0), which is true,
        // and so prompts.
        if (!(number(timeSlice, false) >= 0)) {
            Utils.prompt("The time slice must be a number of at least 0.");
        } else if (!(number(maxTime, false) > 0)) {
            Utils.prompt("The time limit must be a number above 0.");
        } else if (!(number(maxIter, true) >= 1)) {
            Utils.prompt("The iteration limit must be a whole number of at least 1.");
        } else if (!(number(start, !time) >= 0)) {
            Utils.prompt("The start must be " + kind + " of at least 0.");
        } else if (!(number(step, !time) > 0)) {
            // a time step of 0 would make the progress print forever
            Utils.prompt("The step must be " + kind + " above 0.");
        } else {
            // Reached only when every check passed, so a refused form changes nothing in the
            // reader; the setters get the same trimmed text that was checked.
            reader.setProgressByTime(time);
            // only the pair of the chosen mode, since both write the same attributes
            if (time) {
                reader.setSimulTimeStart(start.getText().trim());
                reader.setSimulTimeStep(step.getText().trim());
            } else {
                reader.setSimulIterStart(start.getText().trim());
                reader.setSimulIterStep(step.getText().trim());
            }
            // The three limits are written as trimmed text, not as the parsed numbers.
            reader.setTimeSlice(timeSlice.getText().trim());
            reader.setMaxIter(maxIter.getText().trim());
            reader.setMaxTime(maxTime.getText().trim());
            // The two check boxes are written as booleans whatever the mode.
            reader.setProgressShown(progressShown.isSelected());
            reader.setOmegaStatus(omegaShown.isSelected());
            // The dialog closes only on this path; after every failed check it stays open with the
            // entries as typed.
            dispose();
        }
    }

    /**
     * Controls filled by the constructor and showStartStep and read back in acceptActionPerformed.
     */
    JRadioButton byIter;
    JRadioButton byTime;
    JTextField maxIter;
    JTextField maxTime;
    JCheckBox omegaShown;
    JCheckBox progressShown;
    JTextField start;
    JTextField step;
    JTextField timeSlice;
}
