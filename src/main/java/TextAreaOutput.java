/*
 * Shows a string in an editable text area inside a dialog whose single menu action depends on
 * whether an XMLReader was supplied. Without a reader, "File > Save As" asks for a target file,
 * writes the text there and closes the dialog only when the save succeeds. With a reader, "Update
 * > Accept" passes the edited text to the reader's setDescription and closes the dialog. The
 * constructors build the components before setMenu, which fills the text area.
 */
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.WindowConstants;

public class TextAreaOutput extends JDialog {

    XMLReader reader = null;
    public TextAreaOutput(Frame parent, boolean modal, String s) {
        super(parent, modal);
        initComponents();
        // Must follow initComponents, because setMenu writes into textArea1, which is created
        // there.
        setMenu(s);
    }
    public TextAreaOutput(Frame parent, boolean modal, String s, XMLReader rd) {
        super(parent, modal);
        initComponents();
        // Set before setMenu, which picks the menu labels from whether reader is null.
        reader = rd;
        setMenu(s);
    }
    
    private void setMenu(String s) {
	    
	JMenuBar jMenuBar1 = new JMenuBar();
	    setJMenuBar(jMenuBar1);
	    JMenu jMenu1 = new javax.swing.JMenu();
        JMenuItem jMenuItem1 = new javax.swing.JMenuItem();
        if (reader == null) {
           jMenu1.setText("File");
           jMenuItem1.setText("Save As");
        }
        else {
           jMenu1.setText("Update");
           jMenuItem1.setText("Accept");
        }
        
        jMenuItem1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem1);
        jMenuBar1.add(jMenu1);
        // Replaces the empty menu bar installed by initComponents.
        setJMenuBar(jMenuBar1);
        textArea1.setText(s);
    }
    
    private void jMenuItem1ActionPerformed(ActionEvent evt) {
        if (reader == null) {
            String[] v = Utils.choosingFile("");
            // The dialog stays open if the chooser is cancelled or the write fails; choosingFile
            // returns the directory first, matching doSaveText's parameter order.
            if (v != null && Utils.doSaveText(v[0],v[1],textArea1.getText())) {
            	dispose();
            };
        }
        else {
        	reader.setDescription(textArea1.getText());
            dispose();
        }
    }

    /** Initializes the form's components.
     */
    private void initComponents() {
    	textArea1 = new TextArea();
    	JMenuBar jMenuBar1 = new JMenuBar();

    	setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    	setJMenuBar(jMenuBar1);

    	GroupLayout layout = new GroupLayout(getContentPane());
    	getContentPane().setLayout(layout);
    	// Width stays at the preferred 592; height starts at 411 and may grow with the window.
    	layout.setHorizontalGroup(
    		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addComponent(textArea1, GroupLayout.PREFERRED_SIZE, 592, GroupLayout.PREFERRED_SIZE)
    	);
    	layout.setVerticalGroup(
    		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addComponent(textArea1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
    	);

    	pack();
    }
    
    TextArea textArea1;
    
}
