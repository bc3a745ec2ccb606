/*
 * Validates an order and, depending on the OcoScope, the other orders the entry groups with it,
 * and collects one message per problem. Each validate call replaces the stored ValidationResult,
 * which stays until clear runs.
 */
package trader.order.proc;

import java.util.ArrayList;
import java.util.List;

import jclient.SelectionModel;
import jclient.order.OcoScope;

import syvivio.OrderType;

import trader.common.tag.LabelKeys;
import trader.order.OrderEntry;
import trader.order.OrderValidator;

/**
 * The validator of the order entry (OrderEntry.getValidator()): checks an order, and the orders of
 * its one-cancels-all group when the scope says so, before it is sent, and keeps what the last
 * check found until it is cleared. An order needs a side, a size it can take, and a limit price
 * when its type is priced from one.
 */
public class RuntimeFlags
{
  private final OrderEntry entry;
  private ValidationResult result;

  public RuntimeFlags(OrderEntry entry)
  {
    this.entry = entry;
  }

  /**
   * Checks the orders of the scope; the result (getResult) names the problems of all of them.
   * @return true when no order has a problem
   */
  public boolean validate(SelectionModel order, OcoScope scope)
  {
    List<String> messages = new ArrayList<String>();
    // The messages of all orders in scope go into one list, so the result names the problems but
    // not which order has them. The result is built with the order passed in, even when other
    // orders were checked.
    for (SelectionModel each : entry.ordersInScope(order, scope)) {
      check(each, messages);
    }
    result = new ValidationResult(order, messages);
    return result.isValid();
  }

  private static void check(SelectionModel order, List<String> messages)
  {
    if (order.getSide() != '1' && order.getSide() != '2') {
      messages.add(LabelKeys.SIDE_REQUIRED.text());
    }
    // OrderValidator here is trader.order.OrderValidator from the import, which shadows this
    // package's interface of the same name; a non-empty return is the size error.
    String size = OrderValidator.validateSize(LabelKeys.SIZE.text(), order.getQuantity(), null, order);
    if (!size.isEmpty()) {
      messages.add(size);
    }
    OrderType type = order.getOrderType();
    // Double.MAX_VALUE marks an unset price; an order without a type skips this check.
    if (type != null && type.requiresPrice() && order.getPrice() == Double.MAX_VALUE) {
      messages.add(LabelKeys.FIELD_MESSAGE_FORMAT.format(LabelKeys.LIMIT_PRICE.text()));
    }
  }

  /** What the last validation found; null before the first one and after clear. */
  public ValidationResult getResult()
  {
    return result;
  }

  public void clear()
  {
    result = null;
  }
}
