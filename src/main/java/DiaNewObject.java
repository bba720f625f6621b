/*
 * Shows a small form for an object type's id and description and turns the user's choice into one
 * call on the shared XMLReader: add, update or delete. The short constructor builds the form for a
 * new object; the longer one runs it first, then fills the fields from the selected row of
 * ObjectTable and shows Delete. Accept checks the id in a fixed order (non-empty, alphanumeric,
 * not taken by another object) and stops at the first failure with a prompt, leaving the dialog
 * open for another try. Whether oldId is null decides between add and update, and Cancel or
 * closing the window only disposes the dialog.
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

/** Adds a new object type, or edits or deletes an existing one. An object that
 * is used by a rule keeps its id and cannot be deleted. */
public class DiaNewObject extends JDialog {
    /**
     * Model that receives the add, update and delete calls; it is set after initComponents, which
     * does not use it.
     */
    XMLReader reader;
    String oldId = null;    // null when a new object is added
    /**
     * Description shown when editing, compared on Accept so that an unchanged object is not
     * written back; left null for a new object.
     */
    String oldDesc;

    /**
     * Delete starts hidden because a new object has nothing to delete; the edit constructor shows
     * it again.
     */
    public DiaNewObject(Frame parent, boolean modal, XMLReader reader) {
        super(parent, modal);
        initComponents();
        Utils.moveTopProportedScreen(this);
        this.reader = reader;
        delete.setVisible(false);
    }

    /**
     * nSel is the row index into ObjectTable. The caller decides isInUse; when true the id field
     * is read-only and Delete is disabled but still visible, while the description stays editable.
     * Calling this(...) first builds the components that the following lines fill.
     */
    public DiaNewObject(Frame parent, boolean modal, int nSel, XMLReader reader, boolean isInUse) {
        this(parent, modal, reader);
        setTitle("Edit Object");
        oldId = ObjectTable.getObjectId(nSel);
        oldDesc = ObjectTable.getObjectDesc(nSel);
        objectId.setText(oldId);
        objectDesc.setText(oldDesc);
        delete.setVisible(true);
        objectId.setEditable(!isInUse);
        delete.setEnabled(!isInUse);
    }

    private void initComponents() {
        JLabel jLabel1 = new JLabel();
        JLabel jLabel2 = new JLabel();
        objectId = new JTextField();
        objectDesc = new JTextField();
        accept = new JButton();
        cancel = new JButton();
        delete = new JButton();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("New Object");
        setResizable(false);

        jLabel1.setText("Object Id:");
        jLabel2.setText("Description:");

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

        delete.setText("Delete");
        delete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteActionPerformed(evt);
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
                            .addComponent(objectId, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                            .addComponent(objectDesc)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(delete)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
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
                    .addComponent(objectId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(objectDesc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(delete)
                    .addComponent(cancel)
                    .addComponent(accept))
                .addContainerGap())
        );
        pack();
    }

    private void acceptActionPerformed(ActionEvent evt) {
        // Neither field is trimmed, so the id is checked exactly as typed; the description is
        // never checked and may be empty.
        String id = objectId.getText();
        String desc = objectDesc.getText();
        if (id.equals("")) {
            Utils.prompt("enter an Id for the object");
            return;
        }
        if (!Utils.isAlphaNumeric(id)) {
            // The field is replaced with the converted id so a second Accept can succeed, but
            // nothing is saved on this press.
            objectId.setText(Utils.toAlphaNumeric(id));
            Utils.prompt("use only alphanumeric characters for its Id");
            return;
        }
        // id.equals(oldId) lets an edited object keep its own id without matching itself; for a
        // new object oldId is null, so equals is false and the lookup always runs. A result of 0
        // or more is taken as an existing row.
        if (!id.equals(oldId) && ObjectTable.lookupObject(id) >= 0) {
            Utils.prompt("the Id " + id + " is already used by another object");
            return;
        }
        // When editing with both fields unchanged nothing is written; keeping the id and
        // description as shown just closes the dialog.
        if (oldId == null)
            reader.addNewObject(id, desc);
        else if (!id.equals(oldId) || !desc.equals(oldDesc))
            reader.updateObject(oldId, id, desc);
        dispose();
    }

    private void deleteActionPerformed(ActionEvent evt) {
        // Only a return of 1 deletes and closes; any other answer leaves the dialog open.
        if (Utils.askYesNo("Are you sure to delete the object " + oldId + "?", 0) == 1) {
            reader.deleteObject(oldId);
            dispose();
        }
    }

    /**
     * Assigned in initComponents, which both constructors run before touching these fields.
     */
    JTextField objectId;
    JTextField objectDesc;
    JButton accept;
    JButton cancel;
    JButton delete;
}
