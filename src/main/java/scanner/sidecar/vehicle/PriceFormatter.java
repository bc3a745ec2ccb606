/*
 * Single-method contract that turns a double value into display text.
 */
package scanner.sidecar.vehicle;

public interface PriceFormatter {

    String format(double value);
}
