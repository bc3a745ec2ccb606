package lannovio;

/**
 * The trading mode a market depth window shows: continuous trading or the auction. The window
 * reads it when it shows the book.
 */
public class DepthModeSettings
{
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
