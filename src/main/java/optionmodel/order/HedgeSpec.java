/*
 * Carries one signed number, the underlying units per order unit; both the hedge's side and the
 * quote it trades at derive from its sign.
 */
package optionmodel.order;

import jclient.Contract2;
import jclient.PriceType;
import jclient.SelectionModel;

import jfix.FixOrderState;

import norrivio.Attributes;

/**
 * What a hedge of one order must do: the number of underlying units per unit of the order, whose
 * sign gives the side (positive buys the underlying, negative sells it).
 */
public class HedgeSpec
{
  private final double unitsPerOrderUnit;

  public HedgeSpec(double unitsPerOrderUnit)
  {
    this.unitsPerOrderUnit = unitsPerOrderUnit;
  }

  public double getUnitsPerOrderUnit()
  {
    return unitsPerOrderUnit;
  }

  public boolean isBuy()
  {
    // Zero units count as a sell, so a zero hedge is priced at the bid unless it is a midpoint
    // hedge.
    return unitsPerOrderUnit > 0;
  }

  /**
   * A midpoint hedge is priced at the midpoint; otherwise a buy pays the ask and a sell gets the
   * bid.
   */
  public PriceType priceType(SelectionModel order, Contract2 contract, Attributes attributes)
  {
    if (attributes.isMidpointHedge()) return PriceType.BIDASK_MIDPOINT;
    return isBuy() ? PriceType.ASK : PriceType.BID;
  }

  /**
   * The hedging record of the order: its working attributes while NEW, else the confirmed ones.
   */
  public Attributes recordFor(SelectionModel order)
  {
    // FixOrderState.N selects the unconfirmed working attributes; every other state reads the
    // confirmed ones.
    return order.orderState() == FixOrderState.N ? order.attributes() : order.confirmedAttributes();
  }
}
