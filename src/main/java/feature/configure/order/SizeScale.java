/*
 * Converts sizes between stored and shown form by dividing or multiplying by unit, so
 * toInternal(toExternal(x)) returns x up to floating-point rounding.
 */
package feature.configure.order;

/**
 * The unit a preset size is shown in (shares of units): shown value = stored / unit. A size counts
 * as set above the threshold (0).
 */
final class SizeScale {
    private final double unit;

    SizeScale(double unit) {
        this.unit = unit;
    }

    /**
     * With unit 100, stored 2500 shows as 25. With unit 0, the double division gives infinity or
     * NaN.
     */
    double toExternal(double stored) {
        return stored / unit;
    }

    double toInternal(double shown) {
        return shown * unit;
    }

    boolean exceeds(double value, double threshold) {
        return value > threshold;
    }

    double getThreshold() {
        return 0;
    }
}
