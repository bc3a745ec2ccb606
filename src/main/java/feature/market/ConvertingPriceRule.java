/*
 * Single-method price conversion: convert maps the value the server sends to the value that is
 * shown.
 */
package feature.market;

/**
 * A price rule that shows prices in another unit than the server sends them (its rule type says
 * isConverting()): convert turns a sent price into the shown one.
 */
public interface ConvertingPriceRule {

    double convert(double value);
}
