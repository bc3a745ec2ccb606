/*
 * Comparator rule for an OrderDefault's toggle value: it compares and copies that value between
 * presets, applies to every preset and claims no attribute kind.
 */
package feature.configure.order;

import norrivio.Attribute;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

final class ToggleSyncRule extends OrderDefaultComparator {

    ToggleSyncRule(ActionGroup actionGroup) {
        super(actionGroup);
    }

    @Override
    protected Object getComparisonValue(OrderDefault preset) {
        return preset.getToggleValue();
    }

    @Override
    public void copyValue(OrderDefault source, OrderDefault target) {
        target.set(source.getToggleValue());
    }

    @Override
    protected boolean appliesTo(OrderDefault preset) {
        return true;
    }

    @Override
    public int compareOrders(OrderDefault source, OrderDefault other, OrderDefault base) {
        // A forced base preset short-circuits to 1; otherwise the inherited comparison decides.
        return base.isForced() ? 1 : super.compareOrders(source, other, base);
    }

    @Override
    public boolean isSameKind(Attribute<?> attribute) {
        return false;
    }

}
