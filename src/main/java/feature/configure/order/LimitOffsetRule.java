/*
 * PriceAccessor over the double limit price offset held in an OrderDefault's attributes, with the
 * default taken from the owning panel.
 */
package feature.configure.order;

import jfix.SecType;

import belvalio.OrderDefault;

import jutils.ArrayUtils;

class LimitOffsetRule implements PriceAccessor {

    final OrderDefaultPanel2 owner;

    LimitOffsetRule(OrderDefaultPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public double getValue(OrderDefault preset) {
        return preset.getAttributes().getLimitPriceOffset();
    }

    @Override
    public void setValue(OrderDefault preset, double value) {
        preset.getAttributes().setLimitPriceOffset(value);
        // The field state is reset only when the value now stored counts as set.
        if (ArrayUtils.isSetDouble(preset.getAttributes().getLimitPriceOffset())) {
            preset.getFieldStates().limitPriceOffset().reset();
        }
    }

    @Override
    public boolean isModified(OrderDefault preset) {
        return preset.getAttributes().getLimitPriceOffset() != OrderDefaultPanel2.limitOffsetDefault(owner).value();
    }

    @Override
    public boolean isAllowed(OrderDefault preset) {
        // Available only when the field state is enabled and the preset's security types include
        // crypto.
        return preset.getFieldStates().limitPriceOffset().isEnabled()
                && ArrayUtils.contains(preset.getSecTypes(), SecType.CRYPTO.key());
    }
}
