/*
 * Abstract price entry of a quote bucket, plus a static flag shared by every user of the class.
 */
package rallero;

import jccp.MarketDataType;

/**
 * An entry of a quote bucket (a quote at one price) that takes the updates of its price. Also holds
 * the flag read by the routing code of this package; its usual code path runs while it is false.
 */
public abstract class BuildFlags {
	/**
	 * Static and mutable, so one change affects all readers at once; it starts as false.
	 */
	public static boolean enabled;

	public abstract int getSize();

	public abstract boolean isDelayed();

	/** Applies one update of the bucket's price; returns the index the entry updated. */
	public abstract int update(int update, double price, byte[] value, MarketDataType marketDataType);
}
