/*
 * Builds a dialog around a JOptionPane, optionally with a text field, and reports what the user
 * typed and whether the dialog was cancelled. create picks the owner window and assembles the
 * pane; display resets the cancelled state, sizes, centres and shows the dialog; getResult reads
 * the field and the flag afterwards. The flag starts true, so any close that does not pass through
 * setCancelled(false) counts as cancelled; Enter in the field is the path in this class that
 * clears it. Call display before getResult so the flag reflects that showing.
 */
package obtator.jutils;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import obtator.teltelio.SearchEntry;

/**
 * A dialog holding an option pane: a message, the given option buttons and, when asked for, a
 * text field. The buttons close it as confirmed or cancelled (setCancelled); closing the window
 * cancels it, and Enter in the text field confirms it.
 */
public class ModalDialog extends JDialog implements CancellableWindow
{
	private static final long serialVersionUID = 1L;

	private final JTextField textField;
	/**
	 * True until something confirms; display also resets it to true, so a dialog shown again
	 * starts out cancelled.
	 */
	private boolean cancelled = true;

	private ModalDialog( Window owner, JOptionPane pane, JTextField textField, boolean modal) {
		super( owner);
		this.textField = textField;
		setModal( modal);
		setDefaultCloseOperation( HIDE_ON_CLOSE);
		setContentPane( pane);
		if ( textField != null) {
			// Enter confirms: the flag is cleared before hiding because a modal display returns as
			// soon as the dialog is hidden, and the caller reads the flag next.
			textField.addActionListener( e -> {
				setCancelled( false);
				setVisible( false);
			});
		}
	}

	/**
	 * @param messageType a JOptionPane message type (-1: plain)
	 * @param optionType a JOptionPane option type
	 * @param options the buttons shown
	 * @param initial the option selected first
	 * @param withTextField whether the user types an answer
	 */
	public static ModalDialog create( Component parent, String message, int messageType, int optionType,
			Object[] options, Object initial, boolean modal, boolean withTextField) {
		JTextField field = withTextField ? new JTextField( 20) : null;
		// With a field, the message and the field go in as an Object[], which JOptionPane lays out
		// one above the other.
		Object content = field != null ? new Object[] { message, field} : message;
		JOptionPane pane = new JOptionPane( content, messageType, optionType, null, options, initial);
		// A null parent gives an ownerless dialog, a Window is used as is, and any other component
		// yields its enclosing window, which is null if it is not yet in one.
		Window owner = parent == null || parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor( parent);
		return new ModalDialog( owner, pane, field, modal);
	}

	/** Shows the dialog, resizable or not; a modal dialog returns once it is closed. */
	public void display( boolean resizable) {
		// Reset before showing so a result left over from an earlier showing is not reported.
		cancelled = true;
		setResizable( resizable);
		// pack sizes the dialog to the pane before it is centred on the owner, or on the screen
		// when there is no owner.
		pack();
		setLocationRelativeTo( getOwner());
		if ( textField != null)
			textField.requestFocusInWindow();
		// For a modal dialog this blocks until it is hidden; a non-modal one returns at once, and
		// getResult then reads the state as it stands.
		setVisible( true);
	}

	@Override
	public void setCancelled( boolean cancelled) {
		this.cancelled = cancelled;
	}

	/** The text entered (null without text field) and whether the dialog was cancelled. */
	public SearchEntry getResult() {
		// The text is read even when cancelled, so callers must check the flag before using it.
		return new SearchEntry( textField != null ? textField.getText() : null, cancelled);
	}
}
