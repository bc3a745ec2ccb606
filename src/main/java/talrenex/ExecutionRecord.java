/*
 * The sign of the quantity carries the side, so selling 100 at 50.0 is stored as -100 with price
 * 50.0.
 */
package talrenex;

/** One execution as a position keeps it: when (ms), how much (signed: bought > 0) and at what price. */
public class ExecutionRecord {
	private final long time;
	private final double quantity;
	private final double price;

	public ExecutionRecord( long time, double quantity, double price) {
		this.time = time;
		this.quantity = quantity;
		this.price = price;
	}

	public long getTime() {
		return time;
	}

	public double getQuantity() {
		return quantity;
	}

	public double getPrice() {
		return price;
	}
}
