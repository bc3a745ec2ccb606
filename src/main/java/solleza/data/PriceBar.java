/*
 * Read-only view of one price bar: its time, open, high, low and close values, and flagged and
 * complete states.
 */
package solleza.data;

public interface PriceBar
extends
	Eligible
{
	public long getTime();
	public double getOpen();
	public double getHigh();
	public double getLow();
	public double getClose();
	public boolean isFlagged();
	public boolean isComplete();
}
