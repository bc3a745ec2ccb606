package feature.configure.order;

import norrivio.Attribute;
import norrivio.attribs.holder.ExchangeHolder;

import jfix.SecType;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/**
 * Rule for the exchange holder value of an order; it does not apply to index orders.
 */
final class ExchangeHolderRule extends OrderDefaultComparator {
  /**
   * <p>
   * Constructor for ExchangeHolderRule.
   * </p>
   * 
   * @param tag
   *          a {@link trader.common.tag.ActionGroup} object
   */
  ExchangeHolderRule(final ActionGroup tag) {
    super(tag);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Object getComparisonValue(final OrderDefault order) {
    return order.getExchangeHolder();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void copyValue(final OrderDefault src, final OrderDefault target) {
    target.setExchangeHolder(src.getExchangeHolder());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected boolean appliesTo(final OrderDefault order) {
    // While disabled, index orders are not excluded.
    if (disabled) {
      return super.appliesTo(order);
    }
    // Index orders never take this rule, even where the base class would apply.
    return super.appliesTo(order) && !SecType.IND.equals(order.getSecType());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isSameKind(final Attribute<?> attr) {
    // Exact class match, so a subclass of ExchangeHolder is not the same kind.
    return ExchangeHolder.INSTANCE.getClass() == attr.getClass();
  }
}
