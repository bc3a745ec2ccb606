/*
 * Implementations decide precision and style; callers pass only the raw double.
 */
package jalvatra.api;

/**
 * Turns a value of a contract (a price) into the text shown for it.
 */
public interface ValueFormatterITF {
    String formatValue(double value);
}
