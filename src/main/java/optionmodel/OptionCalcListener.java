/*
 * accepts lets a listener choose the market data types it wants; onCalculated receives the
 * results.
 */
package optionmodel;

import jccp.MarketDataType;

/**
 * Receives the results of an option calculation for the market data types it accepts.
 */
public interface OptionCalcListener
{
  void onCalculated(OptionCalcResult result);

  boolean accepts(MarketDataType marketDataType);
}
