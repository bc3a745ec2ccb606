/*
 * Single callback receiving a FrozenPrice, which carries both the value and its freeze time.
 */
package optionmodel;

/**
 * Told when the underlying price used by the option model is frozen.
 */
public interface UnderlyingPriceListener
{
  void onFrozenPrice(FrozenPrice frozen);
}
