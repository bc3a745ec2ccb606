/*
 * Builds attached orders for a parent from price requests and hands each one on. Every overload
 * makes its orders with child, which copies the parent's contract, size and account and takes the
 * opposite side. Prices are set through priceOf, and each order ends in hand, which adds it to the
 * sink and applies the actions. A price is measured from a base: one passed in, the parent's limit
 * or stop price, or the contract's market record. When no base is usable, the price becomes
 * Double.MAX_VALUE, the marker that isPrice rejects; most stop and limit overloads feed the
 * ten-argument place, which builds only what each flagged request asks for.
 */
package trader.order;

import belvalio.IAttachedOrderSupport;
import belvalio.PriceTypeQuantityUnit;

import jclient.PriceType;
import jclient.SelectionModel;
import jclient.record.MarketRecord;

import pelbetec.ValueRange;

import syvivio.OrderType;

/**
 * Makes the attached orders of a parent order from the price requests of its preset: a stop, a
 * stop limit, a trailing stop, a profit-taking limit, a scale of limits or an adjustable limit.
 * Each attached order takes the other side of the parent and its size; a stop is placed below the
 * price of a buy parent (above for a sell), a profit-taking limit on the other side. Each made
 * order goes to the sink and to the actions (which attach it or collect it in a group).
 */
public final class OrderPlacer
{
  /** At most this many limit orders make a scale. */
  private static final int MAX_SCALE_ORDERS = 100;

  /**
   * Private, so the class is never instantiated; all work is done by static methods.
   */
  private OrderPlacer() {}

  /** A stop order at the request's price. */
  public static void place(SelectionModel parent, PriceRequest stop, OrderSink sink, RuntimeFlags actions)
  {
    // Only the stop slot is filled, so no order is made unless the stop request is flagged.
    place(parent, null, null, null, null, stop, null, null, sink, actions);
  }

  /** A stop limit order: its stop at the stop request's price, its limit offset from that stop. */
  public static void place(SelectionModel parent, PriceRequest stop, PriceRequest limit, OrderSink sink, RuntimeFlags actions)
  {
    // The stop request is used even when it is not flagged; only null gives no price. Example: a
    // parent priced 100 with a relative stop of 2 percent gives a stop of 98; a limit request of
    // 0.5 gives 97.5, offset below the stop; with the limit not flagged, the limit is 98.
    double stopPrice = priceOf(parent, stop, true, Double.MAX_VALUE);
    SelectionModel order = child(parent, OrderType.STOP_LIMIT);
    order.setAuxPrice(stopPrice);
    order.setPrice(isEnabled(limit) ? priceOf(parent, limit, true, stopPrice) : stopPrice);
    hand(parent, order, sink, actions);
  }

  /**
   * A stop at the default stop's price (a stop limit when the stop request is enabled, its limit
   * offset by that request) and a profit-taking limit when the limit request is enabled.
   */
  public static void place(SelectionModel parent, PriceRequest defaultStop, PriceRequest stop, PriceRequest limit,
      String extra, OrderSink sink, RuntimeFlags actions)
  {
    // The stop request decides the shape: when flagged, a stop limit priced from both requests;
    // otherwise the default stop becomes a plain stop, made only if it is flagged itself.
    if (isEnabled(stop)) {
      double stopPrice = priceOf(parent, defaultStop, true, Double.MAX_VALUE);
      SelectionModel order = child(parent, OrderType.STOP_LIMIT);
      order.setAuxPrice(stopPrice);
      order.setPrice(priceOf(parent, stop, true, stopPrice));
      hand(parent, order, sink, actions);
      // The profit-taking limit goes through the general place with only the limit set.
      place(parent, null, null, null, null, null, limit, extra, sink, actions);
    } else {
      place(parent, null, null, null, null, defaultStop, limit, extra, sink, actions);
    }
  }

  /** A trailing stop, trailing the price by the unit's amount (in percent when the unit says so). */
  public static void place(SelectionModel parent, PriceTypeQuantityUnit trailing, OrderSink sink, RuntimeFlags actions)
  {
    place(parent, null, null, trailing, null, null, null, null, sink, actions);
  }

  /** A trailing stop limit: the stop request gives the first stop, the limit is offset from it. */
  public static void place(SelectionModel parent, PriceRequest stop, PriceRequest limit, PriceTypeQuantityUnit trailing,
      OrderSink sink, RuntimeFlags actions)
  {
    place(parent, stop, limit, trailing, null, null, null, null, sink, actions);
  }

  /**
   * All attached orders at once: the entry request moves the parent's limit price; a trailing stop
   * (trail: its first stop, lof: the limit offset of a trailing stop limit, unit: the trailing
   * amount); a stop; a profit-taking limit. // guess: the extra text (free text of the preset) is
   * not read: the order has no field for it.
   */
  public static void place(SelectionModel parent, PriceRequest trail, PriceRequest lof, PriceTypeQuantityUnit unit,
      PriceRequest entry, PriceRequest stop, PriceRequest limit, String extra, OrderSink sink, RuntimeFlags actions)
  {
    if (isEnabled(entry)) {
      parent.setPrice(priceOf(parent, entry, true, Double.MAX_VALUE)); // a better price: below for a buy
    }
    // A null or disabled unit makes no trailing order, even when trail or lof are flagged.
    if (unit != null && unit.isEnabled()) {
      SelectionModel order = child(parent, OrderType.TRAILING_STOP);
      double amount = unit.getQuantity();
      double base = basePrice(parent, PriceType.DEFAULT);
      // Example: a base of 50 and 2 percent give an offset of 1, so a buy parent's first stop is
      // 49 and a sell parent's is 51. A percent unit with no usable base falls back to the raw
      // amount.
      double offset = unit.getUnit() == Unit.PERCENT && isPrice(base) ? base * amount / 100 : amount;
      double first = isEnabled(trail) ? priceOf(parent, trail, true, Double.MAX_VALUE)
          : isPrice(base) ? (parent.isBuy() ? base - offset : base + offset) : Double.MAX_VALUE;
      order.setAuxPrice(first);
      if (isEnabled(lof)) {
        // The limit is offset from the first stop on the stop side, and the order type stays
        // TRAILING_STOP.
        order.setPrice(priceOf(parent, lof, true, first));
      }
      hand(parent, order, sink, actions);
    }
    if (isEnabled(stop)) {
      SelectionModel order = child(parent, OrderType.STOP);
      // Stop side: below a buy parent's base, above a sell parent's.
      order.setAuxPrice(priceOf(parent, stop, true, Double.MAX_VALUE));
      hand(parent, order, sink, actions);
    }
    if (isEnabled(limit)) {
      SelectionModel order = child(parent, OrderType.LIMIT);
      // Profit side: above a buy parent's base. Example: a buy base of 100 with an offset of 5
      // gives 105.
      order.setPrice(priceOf(parent, limit, false, Double.MAX_VALUE));
      hand(parent, order, sink, actions);
    }
  }

  /**
   * A scale of profit-taking limits: orders of the range's first size, each the range's step
   * further from the first price (the limit value when used, else the parent's price), until the
   * size (the range's end when no size is given) is placed.
   */
  public static void place(SelectionModel parent, OrderSink sink, IAttachedOrderSupport src, double size,
      boolean limitValueUsed, ValueRange range, RuntimeFlags actions)
  {
    if (range == null || !range.isValid()) return;
    // A positive size other than the MAX_VALUE marker is the total; a zero, negative or missing
    // size takes the range's maximum. The cast drops fractions, so 10.7 gives 10.
    int total = (int) (size > 0 && size != Double.MAX_VALUE ? Math.abs(size) : range.getMaxValue());
    // A range minimum of 0 or less puts the whole total in one order.
    int each = range.getMinValue() > 0 ? range.getMinValue() : total;
    if (total <= 0 || each <= 0) return;
    double price = limitValueUsed ? src.getLimitValue() : basePrice(parent, PriceType.DEFAULT);
    // Steps go up from the first price for a buy parent and down for a sell parent.
    double step = parent.isBuy() ? range.getThreshold() : -range.getThreshold();
    // Example: total 250, each 100, a buy parent at 50 and a threshold of 0.5 give 100 at 50, 100
    // at 50.5 and 50 at 51. The loop also stops after MAX_SCALE_ORDERS orders, leaving any rest
    // unplaced.
    for (int placed = 0, n = 0; placed < total && n < MAX_SCALE_ORDERS; n++) {
      SelectionModel order = child(parent, OrderType.LIMIT);
      int quantity = Math.min(each, total - placed);
      order.setQuantity(quantity);
      // Without a usable first price, every order of the scale gets the MAX_VALUE marker.
      order.setPrice(isPrice(price) ? price + n * step : Double.MAX_VALUE);
      hand(parent, order, sink, actions);
      placed += quantity;
    }
  }

  /**
   * An adjustable profit-taking limit at the base price (the parent's when no base is given): its
   * size from the quantity request, of the parent's size when the size unit is percent (scale: the
   * whole in that unit, e.g. 100), at most max.
   */
  public static void place(SelectionModel parent, double basePrice, PriceRequest quantity, Unit sizeUnit, int scale,
      double max, OrderSink sink, RuntimeFlags actions)
  {
    SelectionModel order = child(parent, OrderType.LIMIT);
    if (quantity != null) {
      // Percent applies when either the size unit or the request says so, and a scale of 0 counts
      // as 100. Example: parent size 300, quantity 50 and scale 100 give 150.
      double amount = sizeUnit == Unit.PERCENT || quantity.isPercentage()
          ? parent.getQuantity() * quantity.getQuantity() / (scale == 0 ? 100 : scale)
          : quantity.getQuantity();
      // Rounded and capped at max; a max of Double.MAX_VALUE leaves only the Integer.MAX_VALUE
      // cap. With no quantity request, the order keeps the parent's size set by child.
      order.setQuantity((int) Math.min(Math.round(amount), max == Double.MAX_VALUE ? Integer.MAX_VALUE : (long) max));
    }
    // A usable base passed in wins; otherwise the parent's limit price is used, else the last
    // price.
    order.setPrice(isPrice(basePrice) ? basePrice : basePrice(parent, PriceType.DEFAULT));
    hand(parent, order, sink, actions);
  }

  /**
   * The stop a preset places by default: at the parent's own stop price when it has one, else one
   * percent from its price. // guess: one percent
   */
  public static PriceRequest defaultStop(SelectionModel parent)
  {
    if (parent != null && isPrice(parent.getAuxPrice())) {
      return new PriceRequest(PriceType.ABSOLUTE, parent.getAuxPrice(), Unit.DEFAULT, false, true);
    }
    return new PriceRequest(PriceType.PARENT_ORDER_PRICE, 1, Unit.PERCENT, true, true);
  }

  /** A usable price (not NaN, infinite or the Double.MAX_VALUE of no price). */
  public static boolean isPrice(double price)
  {
    return !Double.isNaN(price) && !Double.isInfinite(price) && price != Double.MAX_VALUE && price != -Double.MAX_VALUE;
  }

  private static boolean isEnabled(PriceRequest request)
  {
    // Only a flagged request counts, and null counts as not enabled.
    return request != null && request.isFlagged();
  }

  /**
   * The request's price: an absolute price as given; otherwise its base (the given base, else the
   * market or parent price it names) moved by its amount (in percent of the base when so given),
   * toward the stop side (below a buy parent's price) or the profit side.
   */
  private static double priceOf(SelectionModel parent, PriceRequest request, boolean stopSide, double base)
  {
    if (request == null) return Double.MAX_VALUE;
    // An absolute request is its own price; no base, side or unit applies.
    if (request.getPriceType() == PriceType.ABSOLUTE) return request.getQuantity();
    // A usable base passed in wins over the request's own price type, which is how a stop limit's
    // limit is measured from its stop.
    double from = isPrice(base) ? base : basePrice(parent, request.getPriceType());
    if (!isPrice(from)) return Double.MAX_VALUE;
    double amount = request.getQuantity();
    double offset = request.getUnit() == Unit.PERCENT || request.isPercentage() ? from * amount / 100 : amount;
    // below is true for a stop of a buy parent and for a profit target of a sell parent. Example:
    // a sell parent with base 100 and a profit request of 3 percent gives 97.
    boolean below = stopSide == parent.isBuy();
    return below ? from - offset : from + offset;
  }

  private static double basePrice(SelectionModel parent, PriceType type)
  {
    // No contract means no market record, so every market-based price type yields the MAX_VALUE
    // marker.
    MarketRecord record = parent.getContract() == null ? null : parent.getContract().getRecord();
    // A null type is read as DEFAULT.
    switch (type == null ? PriceType.DEFAULT : type) {
      case BID: return record != null && record.hasBid() ? record.getBid() : Double.MAX_VALUE;
      case ASK: return record != null && record.hasAsk() ? record.getAsk() : Double.MAX_VALUE;
      case BIDASK_MIDPOINT:
        // The midpoint needs both bid and ask; with either one missing there is no price.
        return record != null && record.hasBid() && record.hasAsk() ? (record.getBid() + record.getAsk()) / 2 : Double.MAX_VALUE;
      case MARK_PRICE: return record != null && isPrice(record.getMarkPrice()) ? record.getMarkPrice() : Double.MAX_VALUE;
      case LAST: return record != null && record.hasLast() ? record.getLast() : Double.MAX_VALUE;
      case STOP: return isPrice(parent.getAuxPrice()) ? parent.getAuxPrice() : Double.MAX_VALUE;
      // Types with no case here, PARENT_ORDER_PRICE among them, take the parent's limit price,
      // else the last price.
      default:
        if (isPrice(parent.getLimitPrice())) return parent.getLimitPrice();
        return record != null && record.hasLast() ? record.getLast() : Double.MAX_VALUE;
    }
  }

  private static SelectionModel child(SelectionModel parent, OrderType type)
  {
    SelectionModel order = new SelectionModel(parent.getContract(), parent.getContext());
    // FIX side codes: '1' is buy and '2' is sell, so the child always takes the side opposite the
    // parent.
    order.setSide(parent.isBuy() ? '2' : '1');
    // The parent's size is only the default; the scale and adjustable overloads overwrite it.
    order.setQuantity(parent.getQuantity());
    order.setAccount(parent.getAccount());
    order.setOrderType(type);
    return order;
  }

  private static void hand(SelectionModel parent, SelectionModel order, OrderSink sink, RuntimeFlags actions)
  {
    // The sink gets the order before the actions run; with no actions given, RuntimeFlags.DEFAULT
    // applies.
    if (sink != null) sink.add(order);
    (actions != null ? actions : RuntimeFlags.DEFAULT).apply(parent, order);
  }
}
