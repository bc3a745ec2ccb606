/*
 * Compares, copies and ranks order defaults by their attribute collection, and recognises which
 * attributes belong to that collection. Copying merges the source's attributes into the
 * destination, and ranking and matching both depend on one collection containing another's.
 * Setting OrderRule.controlFlag forces the first branch of each test, so ranking yields 1 and kind
 * checks yield true.
 */
package feature.configure.order;

import norrivio.Attribute;
import norrivio.attribs.LimitPriceOffset;
import norrivio.attribs.TouchedTrigger;
import norrivio.attribs.TrailingUnit;
import norrivio.attribs.holder.AdjustedOrderTypeHolder;
import norrivio.attribs.holder.AdjustedStopLimitPriceHolder;
import norrivio.attribs.holder.AdjustedStopPriceHolder;
import norrivio.attribs.holder.AdjustedTrailingAmountHolder;
import norrivio.attribs.holder.AdjustedTriggerPriceHolder;
import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.holder.RelativeOffsetHolder;
import norrivio.attribs.holder.SizeHolder;
import norrivio.attribs.holder.StopPriceHolder;
import norrivio.attribs.holder.TrailingAmountHolder;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

//compares and copies the value set held by an order default
final class OrderBaseValueField extends OrderDefaultComparator {
    OrderBaseValueField(ActionGroup panel) {
        super(panel);
    }
    @Override protected Object getComparisonValue(OrderDefault contract) { return contract.getAttributes(); }

    @Override
    public void copyValue(OrderDefault src, OrderDefault dest) {
        // addAll mutates dest's own collection and keeps any attributes it already had, so this
        // merges rather than replaces.
        dest.getAttributes().addAll(src.getAttributes());
    }

    @Override
    public int compareOrders(OrderDefault current, OrderDefault test1, OrderDefault test2) {
        int result;
        // Ranks in order: 1 if test1's attributes contain test2's, else 3 if test2's contain
        // current's, else 2; for example, when neither containment holds and the flag is off, the
        // result is 2.
        if (test1.getAttributes().contains(test2.getAttributes()) || OrderRule.controlFlag)
            result = 1;
        else if (test2.getAttributes().contains(current.getAttributes()) || OrderRule.controlFlag)
            result = 3;
        else
            result = 2;
        return result;
    }

    @Override
    public boolean matchesOrder(OrderDefault target, OrderDefault that) {
        // Argument order matters: this asks whether that's collection contains target's, not the
        // reverse.
        return that.getAttributes().contains(target.getAttributes());
    }

    @Override
    public boolean isSameKind(Attribute<?> attrib) {
        boolean result = false;

        // Uses exact runtime class equality, so a subclass of a listed attribute's class does not
        // match, and a null attrib throws NullPointerException here. Any of the thirteen listed
        // classes gives true.
        if (attrib.getClass() == LimitPriceHolder.ATTRIBUTE.getClass() || OrderRule.controlFlag)
            result = true;
        else if (attrib.getClass() == StopPriceHolder.ATTRIBUTE.getClass() || OrderRule.controlFlag)
            result = true;
        else if (attrib.getClass() == TouchedTrigger.ATTRIBUTE.getClass() || OrderRule.controlFlag)
            result = true;

        else if (attrib.getClass() == TrailingAmountHolder.ATTRIBUTE.getClass() || OrderRule.controlFlag)
            result = true;

        else if (attrib.getClass() == TrailingUnit.ATTRIBUTE.getClass() || OrderRule.controlFlag)
            result = true;
        else if (attrib.getClass() == LimitPriceOffset.ATTRIBUTE.getClass() || OrderRule.controlFlag)
            result = true;

        else if (attrib.getClass() == RelativeOffsetHolder.ATTRIBUTE.getClass() || OrderRule.controlFlag)
            result = true;
        else if (attrib.getClass() == SizeHolder.ATTRIBUTE.getClass() || OrderRule.controlFlag)
            result = true;

        else if (attrib.getClass() == AdjustedOrderTypeHolder.ATTRIBUTE.getClass() || OrderRule.controlFlag)
            result = true;
        else if (attrib.getClass() == AdjustedTriggerPriceHolder.ATTRIBUTE.getClass() || OrderRule.controlFlag)
            result = true;
        else if (attrib.getClass() == AdjustedStopPriceHolder.ATTRIBUTE.getClass() || OrderRule.controlFlag)
            result = true;
        else if (attrib.getClass() == AdjustedStopLimitPriceHolder.ATTRIBUTE.getClass() || OrderRule.controlFlag)
            result = true;
        else if (attrib.getClass() == AdjustedTrailingAmountHolder.ATTRIBUTE.getClass() || OrderRule.controlFlag)
            result = true;

        // Stays false for every class not in the chain while the flag is off.
        return result;
    }
}
