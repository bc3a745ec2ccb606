/*
 * Immutable. getAdjustedValue applies the change to a given original, and isNoAdjustment lets
 * callers skip scalars that leave the value alone.
 */
package jalvatra.api;

/**
 * How a scenario changes one value (an underlying's price, a volatility): not at all, by a
 * percentage, or to an explicit value (remembering the value it replaced).
 */
public class ScenarioScalar {
    /** Kinds of change. */
    public static final int NONE = 0, RELATIVE = 1, EXPLICIT = 2;

    private final int kind;
    private final double value;
    private final Double untouchedValue;

    // guess: a relative change is a percentage of the value
    public ScenarioScalar(int kind, double value, Double untouchedValue) {
        this.kind = kind;
        this.value = value;
        this.untouchedValue = untouchedValue;
    }

    /**
     * RELATIVE treats value as a percentage; for example, original 50 with value 10 gives 50 * 1.1
     * = 55. EXPLICIT ignores the original. NONE and any unknown kind return the original
     * unchanged.
     */
    public double getAdjustedValue(double original) {
        switch (kind) {
            case RELATIVE: return original * (1 + value / 100);
            case EXPLICIT: return value;
            default: return original;
        }
    }

    /**
     * A relative change of 0 also counts as no adjustment, because getAdjustedValue would return
     * the original.
     */
    public boolean isNoAdjustment() { return kind == NONE || (kind == RELATIVE && value == 0); }
    public boolean isExplicit() { return kind == EXPLICIT; }
    /** The value before the scenario set it (explicit changes only); null when not known. */
    public Double getUntouchedValue() { return untouchedValue; }
}
