/*
 * Validates an order's entered size and returns a field message on failure, or an empty string
 * when the size is acceptable.
 */
package trader.order;

import jclient.ContractUtils;
import jclient.SelectionModel;

import trader.common.tag.LabelKeys;

/**
 * Checks a value entered for an order before it is applied.
 */
public final class OrderValidator
{
  private OrderValidator()
  {
  }

  /**
   * The error text for a size the order cannot take: zero or less, a fraction for a contract
   * traded in whole units, or above the maximum when one is given. The text is the field message
   * for the size field's label; an acceptable size gives an empty string.
   */
  public static String validateSize(String label, double size, Double maximum, SelectionModel order)
  {
    // A null order skips the whole-unit check, so only the sign and maximum rules apply to it.
    boolean wholeUnits = order != null && ContractUtils.isIntegerSize(order.getContract());
    // For example, with whole units, 2.5 fails because Math.rint gives 2.0, while 3.0 passes; a
    // null maximum means there is no upper limit.
    if (size <= 0
        || (wholeUnits && size != Math.rint(size))
        || (maximum != null && size > maximum.doubleValue())) {
      return LabelKeys.FIELD_MESSAGE_FORMAT.format(label);
    }
    return "";
  }
}
