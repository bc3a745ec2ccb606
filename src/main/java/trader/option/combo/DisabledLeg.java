/*
 * Leg on Contract2.NONE with ratio Integer.MAX_VALUE that reports itself never available, with no
 * side and not hedgeable.
 */
package trader.option.combo;

import jclient.Contract2;

import jfix.OrderSide;

class DisabledLeg extends ComboLeg {

  public DisabledLeg() {
    super(Contract2.NONE,Integer.MAX_VALUE);
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public OrderSide getSide() {
    return null;
  }

  @Override
  public boolean isHedgeable() {
    return false;
  }
}
