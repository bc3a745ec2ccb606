/*
 * Text field for the interval, read as a whole number on demand.
 */
package feature.algotrader;

import javax.swing.JTextField;

/** The field of an algo ticket's interval between orders, counted in the ticket's time unit. */
public class IntervalField extends JTextField {
	private static final long serialVersionUID = 1L;

	/** The whole number typed; Integer.MAX_VALUE when the text is no whole number. */
	public int getIntegerValue() {
		try {
			// " 30 " reads 30, while empty or decimal text reads Integer.MAX_VALUE.
			return Integer.parseInt(getText().trim());
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}
}
