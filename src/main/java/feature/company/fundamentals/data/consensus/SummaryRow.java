/*
 * Summary row of a consensus report: year and month strings fixed at construction, and statistics
 * in a StatTable created empty and filled through getStats().
 */
package feature.company.fundamentals.data.consensus;

/** A summary row of a consensus report: its year, its month or unit mark, and its statistics. */
public class SummaryRow {

	private final String year;
	private final String month;
	private final StatTable stats = new StatTable();

	public SummaryRow(String year, String month) {
		this.year = year;
		this.month = month;
	}

	public String getYear() {
		return year;
	}

	public String getMonth() {
		return month;
	}

	public StatTable getStats() {
		return stats;
	}
}
