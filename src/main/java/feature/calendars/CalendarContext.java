/*
 * An immutable pair of a contract label and the session key its data is looked up under. Both
 * values are stored as given, including null.
 */
package feature.calendars;

/**
 * What a calendar's session data is looked up for: the label of the calendar's contract and the
 * session key its conid is kept under (an "RSE:SESYS..." id).
 */
public class CalendarContext {

	private final String label;
	private final String sessionKey;

	public CalendarContext(String label, String sessionKey) {
		this.label = label;
		this.sessionKey = sessionKey;
	}

	public String getLabel() {
		return label;
	}

	public String getSessionKey() {
		return sessionKey;
	}
}
