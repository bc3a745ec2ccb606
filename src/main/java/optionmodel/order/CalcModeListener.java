/*
 * Registered on an order's option model, it accepts only TOP market data; each non-null result
 * becomes latest, and the listener itself is put in the model cache under the order's model key.
 */
package optionmodel.order;

import jccp.MarketDataType;

import optionmodel.OptionCalcListener;
import optionmodel.OptionCalcResult;

/**
 * Keeps the latest calculation of an order's option model and makes it the cached base
 * calculation for the order's model key.
 */
class CalcModeListener implements OptionCalcListener
{
  final CalcModeStarter starter;
  private OptionCalcResult latest;

  CalcModeListener(CalcModeStarter starter)
  {
    this.starter = starter;
  }

  @Override
  public void onCalculated(OptionCalcResult result)
  {
    // Null results are dropped, so getLatest keeps the last real result.
    if (result == null) return;
    latest = result;
    OrderModel.modelCache(starter.model).put(starter.order.getModelKey(), this);
  }

  @Override
  public boolean accepts(MarketDataType marketDataType)
  {
    return marketDataType == MarketDataType.TOP;
  }

  OptionCalcResult getLatest()
  {
    return latest;
  }
}
