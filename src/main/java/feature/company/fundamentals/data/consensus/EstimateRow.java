/*
 * One quarterly estimate measure: a fixed label plus a RowGroups list that starts empty and is
 * filled in place.
 */
package feature.company.fundamentals.data.consensus;

/** One measure of the quarterly estimates (e.g. the mean rating): its label and its groups of cells. */
public class EstimateRow {

	private final String label;
	private final RowGroups rowGroups = new RowGroups();

	public EstimateRow(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public RowGroups getRowGroups() {
		return rowGroups;
	}
}
