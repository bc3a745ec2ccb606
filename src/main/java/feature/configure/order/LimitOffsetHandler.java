/*
 * PriceAccessor over an OrderDefault's integer limit offset; the owning OrderDefaultPanel2
 * converts the offset to a double and supplies its default.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import jutils.ArrayUtils;

class LimitOffsetHandler implements PriceAccessor {

    final OrderDefaultPanel2 owner;

    LimitOffsetHandler(OrderDefaultPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public double getValue(OrderDefault preset) {
        return OrderDefaultPanel2.toDoubleValue(owner, preset.getLimitOffset());
    }

    @Override
    public void setValue(OrderDefault preset, double value) {
        // The int cast truncates toward zero, e.g. 2.9 is stored as 2; the field state is reset
        // only when the stored result counts as set.
        preset.setLimitOffset((int) value);
        if (ArrayUtils.isSetInt(preset.getLimitOffset())) {
            preset.getFieldStates().limitOffset().reset();
        }
    }

    @Override
    public boolean isModified(OrderDefault preset) {
        // Modified means the stored offset differs from the owner's limit offset default.
        return preset.getLimitOffset() != OrderDefaultPanel2.limitOffsetDefault(owner).value();
    }

    @Override
    public boolean isAllowed(OrderDefault preset) {
        return preset.isLimitOffsetAllowed();
    }
}
