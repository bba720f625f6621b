/*
 * Lets the user change the grid's row and column counts. The fields start from ConstantTable's
 * current values, and Accept checks both as whole numbers of 0 or more before handing the text to
 * the reader and closing. A failed check prompts and leaves the dialog open with the entries as
 * typed, while Cancel or closing the window drops them.
 */
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/** Sets the number of rows and columns of the grid. */
public class DiaEditDimension extends JDialog {
    /**
     * Model that receives the new dimensions; it is assigned in the constructor after
     * initComponents and only used when Accept is pressed.
     */
    XMLReader reader;

    public DiaEditDimension(Frame parent, boolean modal, XMLReader reader) {
        super(parent, modal);
        initComponents();
        Utils.moveTopProportedScreen(this);
        this.reader = reader;
        // The fields show ConstantTable's values, not values read from the reader.
        numRows.setText("" + ConstantTable.numRows);
        numCols.setText("" + ConstantTable.numCols);
    }

    private void initComponents() {
        JLabel jLabel1 = new JLabel();
        JLabel jLabel2 = new JLabel();
        numRows = new JTextField();
        numCols = new JTextField();
        accept = new JButton();
        cancel = new JButton();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Grid Dimension");
        // Not resizable, so the dialog keeps the size pack gives it.
        setResizable(false);

        jLabel1.setText("Rows:");
        jLabel2.setText("Columns:");

        accept.setText("Accept");
        accept.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acceptActionPerformed(evt);
            }
        });

        cancel.setText("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(numRows, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                            .addComponent(numCols)))
                    .addGroup(layout.createSequentialGroup()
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
                    .addComponent(numRows, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(numCols, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancel)
                    .addComponent(accept))
                .addContainerGap())
        );
        pack();
    }

    /**
     * Integer.parseInt does not trim, so " 5" fails here just as "abc", "2.5" or "-1" do, and each
     * leads to the same prompt.
     */
    private void acceptActionPerformed(ActionEvent evt) {
        // setNumRows and setNumCols ignore a value that is not a whole number of 0 or more
        try {
            // A negative number is turned into a NumberFormatException so that it shares the catch
            // and the message with text that does not parse. numRows is parsed first, so its
            // failure ends the check before numCols is read.
            if (Integer.parseInt(numRows.getText()) < 0 || Integer.parseInt(numCols.getText()) < 0)
                throw new NumberFormatException();
        } catch (NumberFormatException e) {
            Utils.prompt("the rows and columns must be whole numbers of 0 or more");
            return;
        }
        // The checked text is passed as it stands, not the parsed int, and rows are set before
        // columns.
        reader.setNumRows(numRows.getText());
        reader.setNumCols(numCols.getText());
        // Accept closes the dialog only after both setters have been called.
        dispose();
    }

    /**
     * Filled by the constructor and read by acceptActionPerformed.
     */
    JTextField numRows;
    JTextField numCols;
    JButton accept;
    JButton cancel;
}
