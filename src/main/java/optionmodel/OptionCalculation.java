/*
 * Extends OptionCalcResult, so a calculation exposes the result values beside its listener
 * methods; listeners are registered with a CalculationMode, and removeListener detaches one, as
 * CalcDeadlineTask does when it runs.
 */
package optionmodel;

import jccp.MarketDataType;

/**
 * The running option model of one instrument: listeners receive each new result.
 */
public interface OptionCalculation extends OptionCalcResult
{
  void addListener(OptionCalcListener listener, EquityOptionModel.CalculationMode mode);

  void removeListener(OptionCalcListener listener);

  /**
   * Calculates from the state of the base calculation and passes the result to this
   * calculation's listeners.
   */
  void calculate(OptionCalcListener base, EquityOptionModel.CalculationMode mode);

  /**
   * The result for the given market data type, calculated in the given mode.
   */
  OptionCalcResult compute(MarketDataType marketDataType, EquityOptionModel.CalculationMode mode);
}
