/*
 * Compares, matches and copies the attached order type key of order defaults as one
 * OrderDefaultComparator, and recognises order-type attributes by their class.
 */
package feature.configure.order;

import norrivio.Attribute;
import norrivio.attribs.holder.OrderTypeHolder;

import belvalio.IAttachedOrderSupport;
import belvalio.OrderDefault;

import jutils.ArrayUtils;

import trader.common.tag.ActionGroup;

/**
 * Comparator for the attached order type of order defaults.
 */
final class OrderTypeComparator extends OrderDefaultComparator {
    OrderTypeComparator(ActionGroup lkey) {
        super(lkey);
    }
    @Override protected Object getComparisonValue(OrderDefault od) {
        return od.getAttachedOrder().getTypeKey();
    }
    @Override public void copyValue(OrderDefault src, OrderDefault dest) {
        dest.getAttachedOrder().setTypeKey(src.getAttachedTypeKey());
    }
    @Override
    public int compareOrders(OrderDefault od0, OrderDefault od1,
        OrderDefault od2) {
        // Returns 1 when od1 and od2 share a type key, otherwise 3 when od2's key equals od0's,
        // otherwise 2. For example, keys od0=A, od1=B, od2=A give 3.
        IAttachedOrderSupport a = od1.getAttachedOrder(), b = od2.getAttachedOrder();
        if ( ArrayUtils.equal(a.getTypeKey(), b.getTypeKey()) )
            return 1;
        return (ArrayUtils.equal(b.getTypeKey(), od0.getAttachedOrder().getTypeKey()))  ?
            3 :
            2;
    }
    @Override
    public boolean matchesOrder(OrderDefault od0, OrderDefault od1) {
        IAttachedOrderSupport a = od0.getAttachedOrder(), b = od1.getAttachedOrder();
        return ArrayUtils.equal(b.getTypeKey(), a.getTypeKey());
    }
    @Override
    public boolean isSameKind(Attribute<?> attrib) {
        // Compares exact classes, so a subclass of the holder's class does not count as the same
        // kind.
        return attrib.getClass() ==  OrderTypeHolder.INSTANCE.getClass();
    }
}
