/*
 * Finds statistic rows by exact, case-sensitive name in the table it currently holds. setTable
 * swaps the table, null included, so one instance can serve several items. Each getter does a
 * fresh linear scan.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.data.consensus.StatRow;
import feature.company.fundamentals.data.consensus.StatTable;

/**
 * The statistic rows of one item's table a consensus row shows, found by name; a statistic the
 * table lacks gives null.
 */
class StatColumns {

	private StatTable table;

	StatColumns(StatTable table) {
		this.table = table;
	}

	void setTable(StatTable table) {
		this.table = table;
	}

	StatRow getHigh() {
		return find("High");
	}

	StatRow getLow() {
		return find("Low");
	}

	StatRow getMean() {
		return find("Mean");
	}

	StatRow getMedian() {
		return find("Median");
	}

	StatRow getStdDev() {
		return find("StdDev");
	}

	StatRow getNumOfEst() {
		return find("NumOfEst");
	}

	private StatRow find(String name) {
		if (table != null) {
			// The first row with the name wins; in a table with rows named High and Mean, getMean
			// returns the second. A row whose name is null never matches, because equals is called
			// on the search name.
			for (StatRow row : table) {
				if (name.equals(row.getName())) {
					return row;
				}
			}
		}
		return null;
	}
}
