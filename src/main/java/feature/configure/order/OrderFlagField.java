/*
 * Handles the flag of an order default: compares by getFlag, copies by setFlag, ranks an explicit
 * test2 first and claims no attribute kind.
 */
package feature.configure.order;

import norrivio.Attribute;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

//field for the flag value of an order default
final class OrderFlagField extends OrderDefaultComparator {
    OrderFlagField(ActionGroup panel) {
        super(panel);
    }
    @Override protected Object
    getComparisonValue(OrderDefault contract) { return contract.getFlag(); }

    @Override
    public void copyValue(OrderDefault src, OrderDefault dest) {
        dest.setFlag(src.getFlag());
    }

    @Override
    public int compareOrders(OrderDefault current, OrderDefault test1, OrderDefault test2) {
        int result;

        // An explicit test2 short-circuits to 1 without consulting the inherited ranking.
        if (test2.isExplicit() || OrderRule.controlFlag)
            result = 1;
        else
            result = super.compareOrders(current, test1, test2);
        return result;
    }

    @Override
    public boolean isSameKind(Attribute<?> attrib) {
        // Always false, so no attribute counts as this field's kind.
        return false;
    }
}
