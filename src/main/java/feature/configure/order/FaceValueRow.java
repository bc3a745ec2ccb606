/*
 * Extends OrderValueRow with conversions between the shown double and the stored int, using
 * Double.MAX_VALUE as the shown default and Integer.MAX_VALUE as its stored form.
 */
package feature.configure.order;

import trader.common.tag.ActionGroup;

/**
 * A face value row of a scale order preset: the preset keeps whole face values, the row shows
 * them as numbers; no value is Double.MAX_VALUE.
 */
class FaceValueRow extends OrderValueRow {
    private static final long serialVersionUID = 1L;

    FaceValueRow(ActionGroup label, ActionGroup tip, PriceAccessor accessor) {
        super(label, tip, accessor);
    }

    /** The shown value of a stored one. */
    public double toDouble(double stored) {
        return stored;
    }

    /** The stored (whole) value of a shown one; no value stays Integer.MAX_VALUE. */
    public int fromDouble(double shown) {
        // Only exactly Double.MAX_VALUE maps to Integer.MAX_VALUE; otherwise Math.round rounds
        // half up, so 7.5 becomes 8 and -7.5 becomes -7.
        return shown == Double.MAX_VALUE ? Integer.MAX_VALUE : (int) Math.round(shown);
    }

    /** Whether the stored value is a value of its own, not the row's default. */
    public boolean accepts(double stored, double defaultValue) {
        return stored != defaultValue;
    }

    public double getDefaultValue() {
        return Double.MAX_VALUE;
    }
}
