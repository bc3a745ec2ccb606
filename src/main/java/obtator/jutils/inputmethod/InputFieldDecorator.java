package obtator.jutils.inputmethod;

import javax.swing.JTextField;

/**
 * Adds input-method feedback to a text field.
 */
public interface InputFieldDecorator
{
	/** Decorates the field and returns it. */
	JTextField decorate( JTextField field);
}
