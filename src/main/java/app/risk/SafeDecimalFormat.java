/*
 * DecimalFormat whose formatValue prints a configurable placeholder, empty by default, in place of
 * infinity, NaN or Double.MAX_VALUE. The static instances give a price pattern with at most one
 * decimal and two fixed three-decimal patterns.
 */
package app.risk;

import java.text.DecimalFormat;

public class SafeDecimalFormat extends DecimalFormat {
    
    protected static SafeDecimalFormat priceFormat = new SafeDecimalFormat("#.#");
    protected static SafeDecimalFormat threeDecimalFormat = new SafeDecimalFormat("0.000");
    protected static SafeDecimalFormat altThreeDecimalFormat = new SafeDecimalFormat("0.000");
    private String nullText = "";
    
    /**
     * Setting this on one of the shared static instances changes the placeholder for every user of
     * that instance.
     */
    public void setNullText(String nt) {
        nullText = nt;
    }
    
    // Double.MAX_VALUE is treated like a missing value
    private boolean isNonFinite(double value) {

        if (Double.isInfinite(value) || Double.isNaN(value) || 
        value == Double.MAX_VALUE) {
            return true;
        } else {
            return false;
        }
    }
    
    public SafeDecimalFormat(java.lang.String pattern) {
        super(pattern);
    }
    
    public SafeDecimalFormat() {}
    
    public String formatValue(double value) {
        if (isNonFinite(value)) {
            return nullText;
        } else {
            // Only formatValue does this check. The inherited format methods print these values as
            // numbers.
            return super.format(value);
        }
    }
}
