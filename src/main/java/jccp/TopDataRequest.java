/*
 * A mutable request for one contract's top of book. Contract, min tick and quote are fixed at
 * construction, while eleven TickValue slots start null and are set one by one. A null slot means
 * that value was never set; the getters return it as it stands, so readers have to check for null.
 */
package jccp;

import jclient.Contract2;

import rallero.TopQuote;

/**
 * A top-of-book data request for a contract: the quote it asks for, the contract's min tick, and
 * the values it carries (prices and sizes; volumes and volatilities), each null until set.
 */
public class TopDataRequest
{
	private final Contract2 contract;
	private final double minTick;
	private final TopQuote quote;
	private TickValue bid;
	private TickValue ask;
	private TickValue last;
	private TickValue bidSize;
	private TickValue askSize;
	private TickValue lastSize;
	private TickValue dailyVolume;
	private TickValue lastTradedDailyVolume;
	private TickValue historicalVolatility;
	private TickValue impliedVolatility;
	private TickValue lastDelayTrade;

	/**
	 * minTick is stored without checks. Prices in the TickValues count in its steps, so a value of
	 * 9684 at a min tick of 0.01 means 96.84.
	 */
	public TopDataRequest( Contract2 contract, double minTick, TopQuote quote) {
		this.contract = contract;
		this.minTick = minTick;
		this.quote = quote;
	}

	public Contract2 getContract() { return contract; }
	public double getMinTick() { return minTick; }
	public TopQuote getQuote() { return quote; }

	public TickValue getBid() { return bid; }
	/**
	 * Each setter replaces its slot without checks, and passing null clears it again.
	 */
	public void setBid( TickValue v) { bid = v; }
	public TickValue getAsk() { return ask; }
	public void setAsk( TickValue v) { ask = v; }
	public TickValue getLast() { return last; }
	public void setLast( TickValue v) { last = v; }
	public TickValue getBidSize() { return bidSize; }
	public void setBidSize( TickValue v) { bidSize = v; }
	public TickValue getAskSize() { return askSize; }
	public void setAskSize( TickValue v) { askSize = v; }
	public TickValue getLastSize() { return lastSize; }
	public void setLastSize( TickValue v) { lastSize = v; }
	/**
	 * Daily volume and last traded daily volume are separate slots and are set independently.
	 */
	public TickValue getDailyVolume() { return dailyVolume; }
	public void setDailyVolume( TickValue v) { dailyVolume = v; }
	public TickValue getLastTradedDailyVolume() { return lastTradedDailyVolume; }
	public void setLastTradedDailyVolume( TickValue v) { lastTradedDailyVolume = v; }
	/**
	 * The volatilities share the TickValue form with prices and sizes but are not in min-tick
	 * steps.
	 */
	public TickValue getHistoricalVolatility() { return historicalVolatility; }
	public void setHistoricalVolatility( TickValue v) { historicalVolatility = v; }
	public TickValue getImpliedVolatility() { return impliedVolatility; }
	public void setImpliedVolatility( TickValue v) { impliedVolatility = v; }
	public TickValue getLastDelayTrade() { return lastDelayTrade; }
	public void setLastDelayTrade( TickValue v) { lastDelayTrade = v; }
}
