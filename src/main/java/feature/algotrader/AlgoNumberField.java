/*
 * Text field that reads its text as a number on demand, returning the type's maximum value instead
 * of throwing.
 */
package feature.algotrader;

import javax.swing.JTextField;

/**
 * A number field of an algo ticket (its total and increment): the number typed, read as a whole
 * number or as a decimal; a text that is no number reads as Integer.MAX_VALUE or Double.MAX_VALUE.
 */
public class AlgoNumberField extends JTextField {
	private static final long serialVersionUID = 1L;

	/** The whole number typed; Integer.MAX_VALUE when the text is no whole number. */
	public int getIntValue() {
		try {
			// Surrounding spaces are trimmed first, so " 12 " reads 12, while "12.5" or an empty
			// field read Integer.MAX_VALUE.
			return Integer.parseInt(getText().trim());
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}

	/** The number typed; Double.MAX_VALUE when the text is no number. */
	public double getDoubleValue() {
		try {
			// Accepts anything Double.parseDouble accepts; for example, "1e3" reads 1000.0 and an
			// empty field reads Double.MAX_VALUE.
			return Double.parseDouble(getText().trim());
		} catch (NumberFormatException e) {
			return Double.MAX_VALUE;
		}
	}

	/** Shows the number (e.g. a quantity worked out from the price). */
	public void setValue(int value) {
		setText(String.valueOf(value));
	}
}
