/*
 * applyPrices fills the price fields from an OrderDetails snapshot. Readiness is then reported
 * separately for the mark price, the close price and the volatility.
 */
package jalvatra.portfolio;

import jalvatra.api.EADSeqSet;
import com.ib.jolt.ref.price.MarkPriceType;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskMeasureValue;

/** The risk values of a contract that take the market's prices (last, close, volatility). */
public class ContractRiskMeasure extends PositionRisk {
	private double closePrice = Double.NaN;

	public ContractRiskMeasure( EADSeqSet eads) { super( eads); }

	/** Takes the contract's current prices: the mark (or last) price and the close. */
	public void applyPrices( jclient.OrderDetails d) {
		// Falls back to the last price when the mark price is invalid. For example, a NaN mark
		// with a last price of 12.5 stores 12.5 tagged REAL.
		double mark = valid( d.getMarkPrice()) ? d.getMarkPrice() : d.getLast();
		if (valid( d.getLast()))
			setLastPrice( d.getLast());
		if (valid( mark))
			setMarkPrice( new RiskMeasureValue( mark, MarkPriceType.REAL));
		if (valid( d.getClose()))
			closePrice = d.getClose();
	}

	/**
	 * Rejects NaN, Double.MAX_VALUE and any value of 0 or below, so such a value leaves the stored
	 * one unchanged.
	 */
	private static boolean valid( double v) { return !Double.isNaN( v) && v != Double.MAX_VALUE && v > 0; }

	public double getClosePrice() { return closePrice; }
	public boolean isPriceReady() { return !Double.isNaN( getMarkPrice().doubleValue()); }
	public boolean isClosePriceReady() { return !Double.isNaN( closePrice); }
	public boolean isVolatilityReady() {
		return getExtendedAttribute( RiskMeasureDescriptors.IMPLIED_VOLATILITY) != null
			|| getExtendedAttribute( RiskMeasureDescriptors.TWS_HISTORICAL_VOLATILITY) != null;
	}
}
