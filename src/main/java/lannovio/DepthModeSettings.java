/*
 * Holds one flag, shared by the mode buttons that write it and the window that reads it.
 */
package lannovio;

/**
 * The trading mode a market depth window shows: continuous trading or the auction.
 */
public class DepthModeSettings
{
	/**
	 * Volatile, so a value written from a button's action is seen by other threads; false until
	 * set.
	 */
	private volatile boolean continuous;

	public boolean isContinuous()
	{
		return continuous;
	}

	public void setContinuous( final boolean continuous)
	{
		this.continuous = continuous;
	}
}
