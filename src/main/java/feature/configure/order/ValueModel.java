/*
 * Maps between shown doubles and stored whole numbers around a fixed default value.
 */
package feature.configure.order;

/**
 * How a whole preset value (stop increment, trailing amount) is shown in its row: no value is
 * stored as Integer.MAX_VALUE and shown as Double.MAX_VALUE, which is also the default.
 */
final class ValueModel {
    private final double defaultValue;

    ValueModel(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    double getDefaultValue() {
        return defaultValue;
    }

    /** The shown value of a stored one. */
    double toDisplay(double stored) {
        return stored;
    }

    /** The stored (whole) value of a shown one. */
    int toRaw(double shown) {
        // Double.MAX_VALUE, the no-value marker, maps to Integer.MAX_VALUE. Anything else rounds
        // half up, so 2.5 becomes 3 and -2.5 becomes -2.
        return shown == Double.MAX_VALUE ? Integer.MAX_VALUE : (int) Math.round(shown);
    }

    /** Whether the value is one of its own, not the default. */
    boolean differs(double value, double defaultValue) {
        // Uses an exact comparison, so 3.0000001 counts as differing from 3.
        return value != defaultValue;
    }
}
