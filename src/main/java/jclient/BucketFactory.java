/*
 * Counts the decimal digits of the absolute value: -12345 gives 5, and 0 gives 1.
 */
package jclient;

/**
 * Puts a whole number in its Bucket: the count of its digits, sign left out.
 */
public final class BucketFactory {

    private BucketFactory() {
    }

    public static Bucket forValue(long value) {
        // Math.abs of this value stays negative, so its 19 digits are returned directly.
        if (value == Long.MIN_VALUE) {
            return new Bucket(19);
        }
        return new Bucket(Long.toString(Math.abs(value)).length());
    }
}
