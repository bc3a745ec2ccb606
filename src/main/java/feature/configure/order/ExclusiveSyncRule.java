/*
 * Comparator rule that compares and copies an OrderDefault's exclusive value between presets.
 */
package feature.configure.order;

import norrivio.Attribute;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

final class ExclusiveSyncRule extends OrderDefaultComparator {

    ExclusiveSyncRule(ActionGroup actionGroup) {
        super(actionGroup);
    }

    @Override
    protected Object getComparisonValue(OrderDefault preset) {
        return preset.getExclusiveValue();
    }

    @Override
    public void copyValue(OrderDefault source, OrderDefault target) {
        target.set(source.getExclusiveValue());
    }

    @Override
    public int compareOrders(OrderDefault source, OrderDefault other, OrderDefault base) {
        // A forced base preset always yields 1 and skips the inherited comparison; any other base
        // falls back to it.
        return base.isForced() ? 1 : super.compareOrders(source, other, base);
    }

    @Override
    public boolean isSameKind(Attribute<?> attribute) {
        return attribute.getClass() == null;
    }

}
