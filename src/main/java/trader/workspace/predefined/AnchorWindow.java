/*
 * Predefined window that swaps the base main-window step for the screen-wide desktop layout, has a
 * default size of 969 wide by 44 plus tradingState high, and sets the anchor flag after the base
 * settings load.
 */
package trader.workspace.predefined;

import belvalio.WindowsSettings;

public class AnchorWindow extends PredefinedWindow
{
	private static final MonitorInfo ANCHOR_PARENT = MonitorInfo.SIZE_1024_768;
	
	@Override
	protected int getDefaultHeight()
	{
        return 44 + getTradingState();
	}
	
	@Override
	protected int getDefaultWidth()
	{
		return 969;
	}
	
	@Override
	public void onSettingsLoaded(WindowsSettings settings) 
	{
	    super.onSettingsLoaded(settings);
		settings.setUseIbisBAnchor(true);
	}

	public AnchorWindow() 
	{
		super(ANCHOR_PARENT, "Anchor Window",0 ,0);
	}
	
	@Override
	protected void configureMainWindow(WindowsSettings windowSettings)
	{
		super.configureDesktopWindow(windowSettings);
	}
	
}
