/*
 * Immutable holder of an order's scaffolding value; NONE holds 0, so adding it to a summary total
 * changes nothing.
 */
package trader.common;

/**
 * The scaffolding value of an order (what an order's status gives for a contract that has
 * scaffolding): an order summary row counts this value instead of the traded value. NONE: the
 * order has none.
 */
public final class Scaffolding {

    public static final Scaffolding NONE = new Scaffolding(0);

    private final double value;

    public Scaffolding(double value) {
        this.value = value;
    }

    public double getValue() {
        return this.value;
    }
}
