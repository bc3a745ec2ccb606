/*
 * Comparator rule that compares and copies an OrderDefault's size value and claims only attributes
 * whose exact class is that of SizeHolder.INSTANCE. Unlike the flag, status and toggle rules, it
 * keeps the inherited compareOrders and appliesTo.
 */
package feature.configure.order;

import norrivio.Attribute;
import norrivio.attribs.holder.SizeHolder;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

final class SizeLinkRule extends OrderDefaultComparator {

    SizeLinkRule(ActionGroup actionGroup) {
        super(actionGroup);
    }

    @Override
    protected Object getComparisonValue(OrderDefault preset) {
        return preset.getSizeValue();
    }

    @Override
    public void copyValue(OrderDefault source, OrderDefault target) {
        target.set(source.getSizeValue());
    }

    @Override
    public boolean isSameKind(Attribute<?> attribute) {
        return attribute.getClass() == SizeHolder.INSTANCE.getClass();
    }

}
