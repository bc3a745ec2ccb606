/*
 * A list of keyed groups of statistic cells; each RowGroup holds a fixed key and a StatCells list
 * that is filled in place.
 */
package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The groups of cells of an estimate row, each under its key (e.g. MeanRating). */
public class RowGroups extends ArrayList<RowGroups.RowGroup> {

	public static class RowGroup {
		private final String key;
		private final StatCells cells = new StatCells();

		public RowGroup(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}

		public StatCells getCells() {
			return cells;
		}
	}
}
