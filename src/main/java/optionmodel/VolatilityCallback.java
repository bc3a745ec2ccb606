/*
 * One method, so implementations may be lambdas or method references.
 */
package optionmodel;

/**
 * Receives the volatility calculated for an order; VolatilityResult.EMPTY when none could be.
 */
public interface VolatilityCallback
{
  void onResult(VolatilityResult result);
}
