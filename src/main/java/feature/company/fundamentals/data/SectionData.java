/*
 * Holds one financial section and resolves its lookups by building string keys from ids. The
 * GroupSet gives the lines of a scope, rowsFor gives the columns to show, and cell maps a line and
 * a column index to the key of its value in the line's values map.
 */
package feature.company.fundamentals.data;

import java.util.Map;

/**
 * A financial section of a contract's fundamentals (the statements): its title, its lines, its
 * columns by period and scope, and where each line's value of a column is.
 */
public class SectionData {

	private final String title;
	private final GroupSet groups;
	private final Map<String, RowSet> rows;
	private final Map<String, Cell> cells;

	/**
	 * @param rows the columns by period id and scope id ("period/scope")
	 * @param cells the cells by line id, period id and column index ("line/period/index")
	 */
	public SectionData(String title, GroupSet groups, Map<String, RowSet> rows, Map<String, Cell> cells) {
		this.title = title;
		this.groups = groups;
		this.rows = rows;
		this.cells = cells;
	}

	public String title() {
		return title;
	}

	public GroupSet groups() {
		return groups;
	}

	public RowSet rowsFor(Period period, Scope scope) {
		// For period id "P1" and scope id "ANN" this looks up "P1/ANN"; a combination with no
		// columns returns null.
		return rows.get(period.id() + "/" + scope.id());
	}

	/** The cell of the line in the column; null when the line has no value there. */
	public Cell cell(Group group, Period period, int index) {
		// Line "REV", period "P1" and index 2 give the key "REV/P1/2".
		return cells.get(group.id() + "/" + period.id() + "/" + index);
	}
}
