/*
 * Groups the recipients of one farm request by data type, whether the data is delayed, and the min
 * tick used for pricing.
 */
package rallero;

import jccp.MarketDataType;

/**
 * Recipients of one farm request that share its market data type and min tick.
 */
public interface MarketDataGroup {
	MarketDataType getDataType();

	boolean isDelayed();

	/** The min tick the group's ticks are priced with. */
	double getPrice();
}
