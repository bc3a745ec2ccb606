/*
 * Holds the quarterly estimate rows as one list, created empty and filled in place.
 */
package feature.company.fundamentals.data.consensus;

/** The quarterly estimates of a consensus report, a row per measure. */
public class EstimateSection {

	private final EstimateRows rows = new EstimateRows();

	public EstimateRows getRows() {
		return rows;
	}
}
