/*
 * Text field twelve columns wide that registers a KeyReleaseAdapter, passing it this field and its
 * filter column.
 */
package jalrotor.portfolio;

import javax.swing.JTextField;

/** The filter text field of a portfolio header: each key released filters the table again. */
class KeyEventSource extends JTextField {
	final TooltipColumn column;

	KeyEventSource(TooltipColumn column) {
		super(12);
		this.column = column;
		addKeyListener(new KeyReleaseAdapter(this, column));
	}
}
