/*
 * Immutable value of one position: every field is final and set only by the constructor, and there
 * are getters but no setters.
 */
package jalrotor.position;

import app.risk.PayoffSpec;

/**
 * A position at one moment: the contract, how it pays off, the open quantity, the average cost and
 * the price then (Double.MAX_VALUE when not known).
 */
public class PositionSnapshot {
    private final int conid;
    private final PayoffSpec payoffSpec;
    private final double quantity;
    private final double averageCost;
    /**
     * An unknown price is marked by Double.MAX_VALUE, not by zero or NaN, so a zero price is a
     * real price.
     */
    private final double price;

    public PositionSnapshot(int conid, PayoffSpec payoffSpec, double quantity, double averageCost, double price) {
        this.conid = conid;
        this.payoffSpec = payoffSpec;
        this.quantity = quantity;
        this.averageCost = averageCost;
        this.price = price;
    }

    public int getConid() { return conid; }
    public PayoffSpec getPayoffSpec() { return payoffSpec; }
    public double getQuantity() { return quantity; }
    public double getAverageCost() { return averageCost; }
    public double getPrice() { return price; }
}
