/*
 * Lets the user pick an event rule and type a list of times, then hands both to
 * XMLReader.addScheduledEvents. The constructor fills the rule list from GenericRuleTable once, so
 * rules added later do not appear in an already open dialog. Accept first normalizes and validates
 * every time; a bad entry prompts and keeps the dialog open. Once the times pass, the dialog
 * closes whether the reader accepted them or reported an error.
 */
import java.awt.Choice;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/** This dialog schedules an event rule at one or more times. */
public class DiaNewScheduledEvent extends JDialog {
	/**
	 * Model that stores the scheduled events; set after initComponents.
	 */
	XMLReader reader;

	/** This constructor is for adding new scheduled events.
	 * @param parent parent frame.
	 * @param modal modal
	 * @param reader reader (model) instance */
	public DiaNewScheduledEvent(java.awt.Frame parent, boolean modal, XMLReader reader) {
		super(parent, modal);
		initComponents();
		Utils.moveTopProportedScreen(this);
		this.reader = reader;
		// Rules are listed by id in table order, and the chosen id is what Accept passes on.
		for (int i=0; i<GenericRuleTable.getEventRuleCount(); i++)
			this.eventChoice.add(GenericRuleTable.getEventRule(i).getId());
	}

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        JLabel jLabel1 = new JLabel();
        this.eventChoice = new Choice();
        JLabel jLabel2 = new JLabel();
        this.timesFld = new JTextField();
        JButton accept = new JButton();
        JButton cancel = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Scheduled Events");

        // Style 1 is Font.BOLD, at 11 points.
        jLabel1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("Event Rule:");

        jLabel2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel2.setText("Times (e.g. 5, 10 20):");

        accept.setText("OK");
        accept.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acceptActionPerformed(evt);
            }
        });

        cancel.setText("Cancel");
        cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelActionPerformed(evt);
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
                            .addComponent(this.eventChoice, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                            .addComponent(this.timesFld, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)))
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
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(this.eventChoice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(this.timesFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancel)
                    .addComponent(accept))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>

	private void acceptActionPerformed(ActionEvent evt) {
		// the event list of the editor sorts the times as integers
		String[] times = this.timesFld.getText().trim().split("[,\\s]+");
		try {
			for (int i=0; i<times.length; i++) {
				// Turning the parsed value back into text stores its canonical form, so "007"
				// becomes "7" and "+5" becomes "5"; values beyond the int range throw and are
				// reported like any other bad entry.
				times[i] = ""+Integer.parseInt(times[i]);
				// A negative value such as -3 is sent to the same catch as unparsable text; "-0"
				// parses to 0 and passes.
				if (times[i].startsWith("-"))
					throw new NumberFormatException();
			}
		} catch (NumberFormatException e) {
			Utils.prompt("Give the times as non-negative integers, separated by commas or spaces.");
			return;
		}
		try {
			// getSelectedItem gives the rule id chosen in the list.
			reader.addScheduledEvents(this.eventChoice.getSelectedItem(), times);
		} catch (TagReadingException e) {
			Utils.prompt(e.msg + ": " + XMLReader.errorMessages(e.errType));
		} catch (Exception e) {
			Utils.prompt(e.getMessage());
		}
		// Reached after success and after either error prompt, so the dialog never stays open once
		// the times are valid.
		dispose();
	}

	private void cancelActionPerformed(ActionEvent evt) {
		dispose();
	}

	// Variables declaration - do not modify
	Choice eventChoice;
	/**
	 * Fields rather than locals because acceptActionPerformed reads them.
	 */
	JTextField timesFld;
	// End of variables declaration
}
