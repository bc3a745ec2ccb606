/*
 * Immutable holder of a column heading's label, reporting period and code. EntryInfo keeps
 * identity equality, so compare headings through heading(), whose Period matches by id.
 */
package feature.company.fundamentals.data;

/**
 * The heading of a statement column: its label, the period it reports and its code.
 */
public class EntryInfo {

	private final String label;
	private final Period heading;
	private final String code;

	public EntryInfo(String label, Period heading, String code) {
		this.label = label;
		this.heading = heading;
		this.code = code;
	}

	public String label() {
		return label;
	}

	public Period heading() {
		return heading;
	}

	public String code() {
		return code;
	}
}
