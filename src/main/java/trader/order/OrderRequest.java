package trader.order;

import jclient.SelectionModel;

import jfix.FixMessage;

import syvivio.OrderType;

/**
 * An order request on the order session, in the FIX form the trading server takes: a new order
 * (35=D) or the cancel of one (35=F). The standard FIX tags are used: ClOrdID 11 (the order's id),
 * OrigClOrdID 41, Account 1, SecurityID 48 with IDSource 22 (the contract id), Symbol 55, Side 54,
 * OrderQty 38, OrdType 40 and Price 44.
 */
final class OrderRequest extends FixMessage
{
  static final char NEW_ORDER = 'D';
  static final char CANCEL = 'F';
  /** Changes to a working order (price, size): OrderCancelReplaceRequest. */
  static final char REPLACE = 'G';
  /** IDSource of a contract id given in SecurityID (a proprietary code, FIX value 8). */
  private static final String EXCHANGE_SYMBOL = "8";

  OrderRequest(char type, SelectionModel order)
  {
    super(type);
    set(11, String.valueOf(order.getOrderId()));
    // A cancel or replace names the order it acts on in tag 41, and 11 and 41 both get the same
    // order id.
    if (type != NEW_ORDER) {
      set(41, String.valueOf(order.getOrderId()));
    }
    set(1, order.getAccount());
    set(48, String.valueOf(order.getContract().getConid()));
    set(22, EXCHANGE_SYMBOL);
    set(55, order.getContract().getSymbol());
    set(54, String.valueOf(order.getSide()));
    set(38, String.valueOf(order.getQuantity()));
    // A cancel carries only the order's identity, side and size, so it sets no OrdType or Price.
    if (type != CANCEL) {
      set(40, String.valueOf(ordType(order.getOrderType())));
      // A market order has no price, and a price of Double.MAX_VALUE counts as none, so in either
      // case tag 44 is left out.
      if (order.getOrderType() != OrderType.MARKET && order.getPrice() != Double.MAX_VALUE) {
        set(44, String.valueOf(order.getPrice()));
      }
    }
  }

  /** The FIX OrdType code: 1 market, 3 stop, 4 stop limit, 2 limit for every other type. */
  private static char ordType(OrderType type)
  {
    // For example, STOP gives '3', while LIMIT or any type not listed falls through to '2'.
    return type == OrderType.MARKET ? '1' : type == OrderType.STOP ? '3' : type == OrderType.STOP_LIMIT ? '4' : '2';
  }
}
