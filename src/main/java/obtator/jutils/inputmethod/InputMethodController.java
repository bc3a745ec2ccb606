package obtator.jutils.inputmethod;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import obtator.trader.common.ThemeColors;
import obtator.trader.common.document.ObservableDocument;

/**
 * Listens to an {@link ObservableDocument} and reports whether its input
 * method is active.
 */
public abstract class InputMethodController implements ChangeListener {
	public static final Color ACTIVE_COLOR =
			ThemeColors.HIGHLIGHT;
	public static final Color WHITE_COLOR =
			Color.WHITE;
	
	private final JTextField textField;
	
	public JTextField getTextField() {
		return textField;
	}

	/**
	 * The field is kept for the listener's whole life, and stateChanged reads the field's current
	 * document each time, so a document swapped in after registration is the one consulted.
	 */
	public InputMethodController(JTextField inputTextField) {
		this.textField = inputTextField;
	}
	
	/**
	 * Turns on/off input method warnings.
	 * 
	 * @param active
	 *            <code>true</code> if the input method is active. In this case
	 *            the text field should signalize it. If the input method is not
	 *            active, the corresponding warnings should be turned off.
	 */
	public abstract void setActive(boolean active);

	/**
	 * Creates a background highlighter for the field and registers an input
	 * method indicator with its document.
	 */
	public static final InputFieldDecorator DECORATING_FACTORY = new HighlightFactory();

	/**
	 * Registers an input method indicator with the field's document.
	 */
	public static final InputFieldDecorator PLAIN_FACTORY = new PlainFactory();

    // Non-zero selects the alternative behaviour of the input method components
    public static int mode;
	
	@Override
	public void stateChanged(ChangeEvent pChangeEvent) {
	    // With mode zero, a document that is not an ObservableDocument is ignored; otherwise the
	    // field's document must be an ObservableDocument or the cast fails.
	    if (mode != 0)
	        setActive(((ObservableDocument) textField.getDocument()).isInputMethodActive());
	    else if (textField.getDocument() instanceof ObservableDocument) {
            final ObservableDocument document = (ObservableDocument) textField.getDocument();
            setActive(document.isInputMethodActive());
        }
	}
}
