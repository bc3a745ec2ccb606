/*
 * PriceAccessor over the trailing stop tick count stored in an OrderDefault's attributes; the
 * owning panel converts the ticks to a double and supplies the default.
 */
package feature.configure.order;

import jfix.SecType;

import belvalio.OrderDefault;

import jutils.ArrayUtils;

class TrailingStopHandler implements PriceAccessor {

    final OrderDefaultPanel2 owner;

    TrailingStopHandler(OrderDefaultPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public double getValue(OrderDefault preset) {
        return OrderDefaultPanel2.toDoubleValue(owner, preset.getAttributes().getTrailingStopTicks());
    }

    @Override
    public void setValue(OrderDefault preset, double value) {
        // The cast truncates to whole ticks, e.g. 3.7 becomes 3; the field state resets only if
        // the stored result counts as set.
        preset.getAttributes().setTrailingStopTicks((int) value);
        if (ArrayUtils.isSetInt(preset.getAttributes().getTrailingStopTicks())) {
            preset.getFieldStates().trailingStop().reset();
        }
    }

    @Override
    public boolean isModified(OrderDefault preset) {
        // Both sides are compared as doubles, with the stored ticks passed through the owner's
        // conversion first.
        return OrderDefaultPanel2.toDoubleValue(owner, preset.getAttributes().getTrailingStopTicks())
                != OrderDefaultPanel2.trailingStopDefault(owner).doubleValue();
    }

    @Override
    public boolean isAllowed(OrderDefault preset) {
        // Allowed only when the field is enabled, crypto is not among the security types and the
        // preset is not locked.
        return preset.getFieldStates().trailingStop().isEnabled()
                && !ArrayUtils.contains(preset.getSecTypes(), SecType.CRYPTO.key())
                && !preset.isLocked();
    }

}
