/*
 * A rule for an order default's scale flag. It reads the flag through getScaleFlag and copies it
 * with setScaleFlag. It claims no attribute kind.
 */
package feature.configure.order;

import norrivio.Attribute;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

final class ScaleFlagRule extends OrderDefaultComparator {
  /**
   * <p>
   * Constructor for ScaleFlagRule.
   * </p>
   * 
   * @param tag
   *          a {@link trader.common.tag.ActionGroup} object
   */
  ScaleFlagRule(final ActionGroup tag) {
    super(tag);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Object getComparisonValue(final OrderDefault order) {
    return order.getScaleFlag();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void copyValue(final OrderDefault src, final OrderDefault target) {
    target.setScaleFlag(src.getScaleFlag());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int compareOrders(final OrderDefault left, final OrderDefault right,
                           final OrderDefault current) {
    // A fixed current order short-circuits to 1 without looking at left or right. Otherwise the
    // inherited comparison of the scale flag values decides.
    int res = current.isFixed() ? 1 : 0;
    if (disabled) {
      return res;
    }

    if (res != 0) {
      return 1;
    }

    return super.compareOrders(left, right, current);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isSameKind(final Attribute<?> attr) {
    // Returning false means no attribute is ever treated as this rule's kind.
    return false;
  }
}
