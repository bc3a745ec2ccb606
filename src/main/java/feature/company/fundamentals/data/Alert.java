/*
 * Holds a statement warning's message and optional detail, and joins them into one text for
 * display.
 */
package feature.company.fundamentals.data;

/**
 * A warning attached to a statement (e.g. a restatement).
 */
public class Alert {

	private final String message;
	private final String detail;

	public Alert(String message, String detail) {
		this.message = message;
		this.detail = detail;
	}

	public String message() {
		return message;
	}

	/** The message with its detail, as a note shows it. */
	public String describe() {
		// A null or empty detail leaves the message alone; otherwise "Restated" with detail "prior
		// year" becomes "Restated (prior year)".
		return detail == null || detail.isEmpty() ? message : message + " (" + detail + ")";
	}
}
