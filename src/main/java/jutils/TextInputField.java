/*
 * JTextField whose label becomes only its accessible name and is never shown; columns sets the
 * preferred width of the field in characters.
 */
package jutils;

import javax.swing.JTextField;

/**
 * An empty text field of the given width, named by the label of what is typed in it (the name
 * assistive technology reads; a hint inside the field is the enclosing filter's to paint).
 */
public class TextInputField extends JTextField
{
	private static final long serialVersionUID = 1L;

	public TextInputField( String label, int columns) {
		super( columns);
		getAccessibleContext().setAccessibleName( label);
	}
}
