/*
 * Passes the label, types, unit flag and validator up to PriceField with null as the last
 * argument, and keeps its OrderDefaultPanel in owner.
 */
package feature.configure.order;

import jclient.PriceType;

import trader.common.tag.ActionGroup;

/**
 * The price field of the attached order, whose choices include the parent order's price.
 */
class PriceFieldWithOrder extends PriceField {
    private static final long serialVersionUID = 1L;

    final OrderDefaultPanel owner;

    PriceFieldWithOrder(OrderDefaultPanel owner, ActionGroup label, PriceType[] types, boolean showUnit, OrderValueValidator validator) {
        super(label, types, showUnit, validator, null);
        this.owner = owner;
    }
}
