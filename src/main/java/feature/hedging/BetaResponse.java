/*
 * Adapts a BetaResult for listeners, building a new Beta from the stored value on every call to
 * beta().
 */
package feature.hedging;

/**
 * The answer to a correlation request as its listener reads it: the beta, raw and adjusted, or
 * the error text.
 */
public final class BetaResponse {
    private final BetaResult m_result;

    public BetaResponse(BetaResult result) {
        m_result = result;
    }

    public Beta beta() {
        // On a refused result the value is BetaValue.INVALID, so both raw and adjusted come out as
        // NaN.
        return new Beta(m_result.getBetaValue().doubleValue());
    }

    public String error() {
        return m_result.getError();
    }

    /** One beta: as computed, and adjusted toward 1 (Blume: 2/3 of the raw beta plus 1/3). */
    public static final class Beta {
        private final double m_raw;

        Beta(double raw) {
            m_raw = raw;
        }

        public double raw() {
            return m_raw;
        }

        public double adjusted() {
            // For a raw beta of 1.6 this gives 1.6 * 2 / 3 + 1/3 = 1.0667 + 0.3333 = 1.4.
            return m_raw * 2 / 3 + 1.0 / 3;
        }
    }
}
