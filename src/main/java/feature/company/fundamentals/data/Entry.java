/*
 * Immutable holder of one statement column: kind, heading info, value, note and alert, each set
 * once by the constructor and read through getters.
 */
package feature.company.fundamentals.data;

/**
 * One column of a financial statement: its kind and heading, a value, and a note with its alert.
 */
public class Entry {

	private final EntryKind kind;
	private final EntryInfo info;
	private final String value;
	private final String note;
	private final Alert alert;

	/**
	 * None of the arguments is checked, so readers of the getters must allow for a missing note or
	 * alert.
	 */
	public Entry(EntryKind kind, EntryInfo info, String value, String note, Alert alert) {
		this.kind = kind;
		this.info = info;
		this.value = value;
		this.note = note;
		this.alert = alert;
	}

	public EntryKind kind() {
		return kind;
	}

	public EntryInfo info() {
		return info;
	}

	public String getValue() {
		return value;
	}

	public String getNote() {
		return note;
	}

	public Alert getAlert() {
		return alert;
	}
}
