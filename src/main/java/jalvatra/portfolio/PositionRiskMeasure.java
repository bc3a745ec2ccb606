/*
 * A ContractRiskMeasure whose price is its mark price read as a double.
 */
package jalvatra.portfolio;

import jalvatra.api.EADSeqSet;

/** The risk values of a priced position: its price is the mark price. */
public class PositionRiskMeasure extends ContractRiskMeasure {
	public PositionRiskMeasure( EADSeqSet eads) { super( eads); }

	public double getPrice() { return getMarkPrice().doubleValue(); }
}
