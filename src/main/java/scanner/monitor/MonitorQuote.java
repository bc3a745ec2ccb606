/*
 * An immutable pair of the primary and secondary values a monitor row passes on when an order is
 * made from it.
 */
package scanner.monitor;

/**
 * The two values a scanner monitor row shows for a contract when an order is made from it: its
 * primary and its secondary value.
 */
public class MonitorQuote {
    private final double primaryValue;
    private final double secondaryValue;

    /**
     * Both values are fixed once the object is built.
     */
    public MonitorQuote(double primaryValue, double secondaryValue) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    public double getPrimaryValue() {
        return primaryValue;
    }

    public double getSecondaryValue() {
        return secondaryValue;
    }
}
