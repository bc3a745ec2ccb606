/*
 * Keeps a ratio's text exactly as received and parses it into a double on every request.
 * Double.MAX_VALUE stands for an empty or unreadable text.
 */
package feature.company.ratios;

/**
 * One company ratio as the server sends it: its text, and the number the text gives.
 */
public class RatioValue {

	private final String text;

	public RatioValue(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/** No figure was sent for the ratio. */
	public boolean isEmpty() {
		return text == null || text.trim().isEmpty();
	}

	/** The number of the text; Double.MAX_VALUE when the text is no number. */
	public double getNumber() {
		try {
			// The text is trimmed before parsing, so " 3" reads as 3.0. A text such as "12%"
			// throws NumberFormatException and gives Double.MAX_VALUE.
			return isEmpty() ? Double.MAX_VALUE : Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return Double.MAX_VALUE;
		}
	}

	@Override
	public String toString() {
		// The raw text, null included.
		return text;
	}
}
