/*
 * Immutable holder of one attached-order price or size setting. Every value is fixed by the
 * constructor and only read back through the getters. Both a Unit and a percentage flag are kept,
 * and each is returned exactly as it was given.
 */
package trader.order;

import jclient.PriceType;

/**
 * What an attached order asks of one of its prices or sizes (feature/configure/order/attached
 * Account builds one from each unit of its attached-order settings for OrderPlacer): the kind of
 * price, the amount, its unit, whether the amount is a percentage, and whether that setting is on
 * (isFlagged).
 */
public class PriceRequest
{
  private final PriceType priceType;
  private final double quantity;
  private final Unit unit;
  private final boolean percentage;
  private final boolean flagged;

  public PriceRequest(PriceType priceType, double quantity, Unit unit, boolean percentage, boolean flagged)
  {
    this.priceType = priceType;
    this.quantity = quantity;
    this.unit = unit;
    this.percentage = percentage;
    this.flagged = flagged;
  }

  public PriceType getPriceType()
  {
    return priceType;
  }

  public double getQuantity()
  {
    return quantity;
  }

  public Unit getUnit()
  {
    return unit;
  }

  public boolean isPercentage()
  {
    return percentage;
  }

  public boolean isFlagged()
  {
    return flagged;
  }
}
