/*
 * Immutable pair of a label's key and text, kept in the report's LabelList in order.
 */
package feature.company.fundamentals.data.consensus;

/** A label of a consensus report: its key and its text. */
public class Label {

	private final String key;
	private final String value;

	public Label(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
