package trader.option.combo;

/**
 * The underlying price and delta of a delta response; Double.MAX_VALUE means not known.
 */
class FeatureFlags
{
  double underlyingPrice = Double.MAX_VALUE;
  double delta = Double.MAX_VALUE;
}
