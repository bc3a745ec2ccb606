/*
 * HashSet of contracts that also carries two market data types and a price as a market data group.
 * getDataType returns the first constructor type, while isDelayed tests the second against
 * DELAYED_TOP.
 */
package rallero;

import java.util.HashSet;

import jccp.MarketDataType;

import jclient.Contract2;

/**
 * Set of contracts sharing the same market data type and price.
 */
class MarketDataSet extends HashSet<Contract2> implements MarketDataGroup {
	private final MarketDataType quoteType;
    private final MarketDataType dataType;
	private final double price;
	
	@Override
	public MarketDataType getDataType() {
		return quoteType;
	}
	
	@Override
	public boolean isDelayed() {
        return dataType == MarketDataType.DELAYED_TOP;
	}
	
	@Override
	public double getPrice() {
		return price;
	}
	
	public MarketDataSet( MarketDataType marketDataType, MarketDataType dataType, double price) {
		this.quoteType = marketDataType;
		this.dataType = dataType;
		this.price = price;
	}
}
