/*
 * Wraps a price together with its mark type. INVALID_VALUE carries NaN and no type, so callers
 * test validity with Double.isNaN on doubleValue, as ContractRiskMeasure.isPriceReady does.
 */
package jalvatra.api;

import com.ib.jolt.ref.price.MarkPriceType;

/**
 * A price the risk feed gives for a contract and the kind of mark it is.
 */
public class RiskMeasureValue {
    /** No usable value. */
    public static final RiskMeasureValue INVALID_VALUE = new RiskMeasureValue(Double.NaN, null);

    private final double value;
    private final MarkPriceType markPriceType;

    public RiskMeasureValue(double value, MarkPriceType markPriceType) {
        this.value = value;
        this.markPriceType = markPriceType;
    }

    public double doubleValue() {
        return value;
    }

    public MarkPriceType getMarkPriceType() {
        return markPriceType;
    }

    @Override
    public String toString() {
        // A null mark type prints only the number; for example, INVALID_VALUE prints NaN.
        return value + (markPriceType == null ? "" : " " + markPriceType);
    }
}
