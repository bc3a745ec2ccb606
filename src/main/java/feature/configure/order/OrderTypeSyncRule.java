/*
 * Comparator rule for an OrderDefault's attached order data, with equality and copying handled by
 * AttachedOrders. compareOrders ranks how the source, other and base presets relate, and
 * matchesOrder reports whether two presets carry the same attached data. isSameKind recognises the
 * attribute holders for order type, prices, offsets and size, together with their adjusted
 * variants.
 */
package feature.configure.order;

import feature.configure.order.attached.AttachedOrders;

import norrivio.Attribute;
import norrivio.attribs.LimitPriceOffset;
import norrivio.attribs.TouchedTrigger;
import norrivio.attribs.holder.AdjustedOrderTypeHolder;
import norrivio.attribs.holder.AdjustedStopLimitPriceHolder;
import norrivio.attribs.holder.AdjustedStopPriceHolder;
import norrivio.attribs.holder.AdjustedTrailingAmountHolder;
import norrivio.attribs.holder.AdjustedTriggerPriceHolder;
import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.holder.OrderTypeHolder;
import norrivio.attribs.holder.RelativeOffsetHolder;
import norrivio.attribs.holder.SizeHolder;
import norrivio.attribs.holder.StopPriceHolder;
import norrivio.attribs.holder.TrailingAmountHolder;

import belvalio.AttachedOrderData2;
import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

final class OrderTypeSyncRule extends OrderDefaultComparator {

    OrderTypeSyncRule(ActionGroup actionGroup) {
        super(actionGroup);
    }

    @Override
    protected Object getComparisonValue(OrderDefault preset) {
        return preset.getAttachedOrderData();
    }

    @Override
    public void copyValue(OrderDefault source, OrderDefault target) {
        AttachedOrders.copy(source.getAttachedOrderData(), target.getAttachedOrderData());
    }

    @Override
    public int compareOrders(OrderDefault source, OrderDefault other, OrderDefault base) {
        final AttachedOrderData2 otherData = other.getAttachedOrderData();
        AttachedOrderData2 baseData = base.getAttachedOrderData();
        // If other already differs from base, the result is 1 and source is never examined.
        if (AttachedOrders.differs(otherData, baseData)) {
            return 1;
        }

        AttachedOrderData2 sourceData = source.getAttachedOrderData();
        // Here other equals base: the result is 3 when source differs from base and 2 when source
        // matches it too. For example, a changed source with an untouched other gives 3.
        return AttachedOrders.differs(baseData, sourceData) ? 3 : 2;
    }

    @Override
    public boolean matchesOrder(OrderDefault source, OrderDefault other) {
        // Runs the same differs test as compareOrders, with other first and source second.
        return !AttachedOrders.differs(other.getAttachedOrderData(), source.getAttachedOrderData());
    }

    @Override
    public boolean isSameKind(Attribute<?> attribute) {
        // Matches by exact runtime class against each holder's INSTANCE, so a subclass of a listed
        // holder does not count.
        return attribute.getClass() == OrderTypeHolder.INSTANCE.getClass()
                || attribute.getClass() == LimitPriceHolder.INSTANCE.getClass()
                || attribute.getClass() == StopPriceHolder.INSTANCE.getClass()
                || attribute.getClass() == TouchedTrigger.INSTANCE.getClass()
                || attribute.getClass() == TrailingAmountHolder.INSTANCE.getClass()
                || attribute.getClass() == LimitPriceOffset.INSTANCE.getClass()
                || attribute.getClass() == RelativeOffsetHolder.INSTANCE.getClass()
                || attribute.getClass() == SizeHolder.INSTANCE.getClass()
                || attribute.getClass() == AdjustedOrderTypeHolder.INSTANCE.getClass()
                || attribute.getClass() == AdjustedTriggerPriceHolder.INSTANCE.getClass()
                || attribute.getClass() == AdjustedStopPriceHolder.INSTANCE.getClass()
                || attribute.getClass() == AdjustedStopLimitPriceHolder.INSTANCE.getClass()
                || attribute.getClass() == AdjustedTrailingAmountHolder.INSTANCE.getClass();
    }

}
