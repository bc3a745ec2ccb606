/*
 * Immutable pair of a period key and a value text; StatRow and RowGroup keep these in report
 * order.
 */
package feature.company.fundamentals.data.consensus;

/** A value of a statistic for one period key (CURR, 1WA, 1MA, ...). */
public class StatCell {

	private final String key;
	private final String value;

	public StatCell(String key, String value) {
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
