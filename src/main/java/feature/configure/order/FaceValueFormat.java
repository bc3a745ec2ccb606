/*
 * Converts face values between shown doubles and stored ints: fromDouble rounds, e.g. 12.6 to 13,
 * and maps anything at or above Integer.MAX_VALUE to Integer.MAX_VALUE.
 */
package feature.configure.order;

/**
 * How a preset's whole face value is shown: no value is stored as Integer.MAX_VALUE (the maximum)
 * and a value below it is one of the preset's own.
 */
final class FaceValueFormat {
    double toDouble(double stored) {
        return stored;
    }

    int fromDouble(double shown) {
        return shown >= getMaximum() ? Integer.MAX_VALUE : (int) Math.round(shown);
    }

    boolean isWithin(double value, double maximum) {
        return value < maximum;
    }

    double getMaximum() {
        return Integer.MAX_VALUE;
    }
}
