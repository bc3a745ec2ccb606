/*
 * Base for predefined layouts that write floating WindowConfiguration entries into a
 * WindowsSettings object, starting with a main window at a fixed origin sized by the overridable
 * getDefaultWidth and getDefaultHeight. onSettingsLoaded replaces the content-slot allocator and
 * builds the main window. onActiveChanged recomputes tradingState and, outside debug mode,
 * restyles the session's chart colors and builds the main window again. Subclasses add
 * tradingState to their heights, so it must be set before any layout step reads it. applyScale
 * caps the monitor scale at 1 per axis before applying it.
 */
package trader.workspace.predefined;

import feature.desktop.DesktopWindowTypes;

import java.awt.Color;
import java.util.Iterator;

import jclient.ClientApp;
import jclient.ScreenConstants;

import belvalio.AdjustIbisConfiguration;
import belvalio.HomeExchangeGroup;
import belvalio.ScaleFactor;
import belvalio.UpgradeHistory;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import jutils.ArrayUtils;

import trader.common.factory.AbstractWindowFactory;
import trader.tab.TabFrameFactory;

public abstract class PredefinedWindow extends PredefinedView
{   
	/**
	 * Read once when the class loads, so a later screen change does not alter desktop window
	 * sizes.
	 */
	private static final int SCREEN_WIDTH = ScreenConstants.SCREEN_SIZE.width;
	private static final int SCREEN_HEIGHT = ScreenConstants.SCREEN_SIZE.height;
	public static final int DEFAULT_WIDTH = 519;
	private static final int DEFAULT_HEIGHT = 82;
	private final String windowTitle;
	/**
	 * Supplies the content ids used as window types; replaced on every settings load.
	 */
	private WindowSlotAllocator contentResolver = new WindowSlotAllocator();
	/**
	 * 0 until the first onActiveChanged, then the result of computeTradingState, which subclasses
	 * add to panel heights.
	 */
	private int tradingState;
	private final int originX;
	private final int originY;

	public static ClientApp getClient()
	{
	    return ClientApp.getInstance();
	}
	
	public int getTradingState()
	{
		return tradingState;
	}
	
	protected int getDefaultHeight()
	{
		return DEFAULT_HEIGHT;
	}
	
	protected int getDefaultWidth()
	{
		return DEFAULT_WIDTH;
	}
	
	protected int getOriginX()
	{
		return originX;
	}
	
	protected int getOriginY()
	{
		return originY;
	}
	
	public PredefinedWindow(MonitorInfo monitor) 
	{
	    this(monitor, "Main Window", 0, 0);
	}
	
	public PredefinedWindow(MonitorInfo monitor, String windowTitle, int originX, int originY)
	{
	    super(monitor);
		this.windowTitle = windowTitle;
		this.originX = originX;
		this.originY = originY;
	}
	
	/**
	 * 1 when the client has no account codes, else 0; outside debug mode this maps to 11 for an
	 * account holder and 0 without accounts, while debug mode returns the raw 1 or 0.
	 */
	public static int computeTradingState()
	{
	    int state = ArrayUtils.isEmpty(getClient().accounts().getAccountCodes()) ? 1 : 0;
	    return MonitorInfo.DEBUG ? state : state == 0 ? 11 : 0;
	}
	
	@Override
	public void onActiveChanged(boolean active)
	{
	    boolean debug = MonitorInfo.DEBUG;
	    super.onActiveChanged(active);
	    
		boolean allowsTradingAction = getClient().getPermissions().allowsTradingAction();
		// Set before configureMainWindow so the default height it writes already includes the new
		// value.
		tradingState = computeTradingState();
		getClient().getSession().getToolbar().setEnabled(false);
		if (!debug) {
		    if (active && getClient().isLoggedIn()) {
		        getClient().getSession().setHomeExchangeGroup(HomeExchangeGroup.US_STOCKS_HOME_EXCHANGE_GROUP);
		    }
		    getClient().getSession().getWorkspace().getChartConfig().getPriceStyle().getBidStyle().setColor(new Color(0, 170, 0));
		    getClient().getSession().getWorkspace().getChartConfig().getPriceStyle().getAskStyle().setColor(new Color(210, 0, 0));
		    getClient().getSession().getWorkspace().getChartConfig().getPriceStyle().setBold(true);
		    getClient().getSession().getWorkspace().getPanel().setVisible(false);
		    configureMainWindow(getWindowsSettings());
		}
		UpgradeHistory history = getClient().getSession().getUpgradeHistory();
		history.setHistoryVisible(false);
        if (!debug) {
            // Outside debug mode a user allowed to trade returns here, so trading stays enabled
            // and no WelcomeReadyHandler is registered; in debug mode the handler is always
            // registered.
            if (allowsTradingAction) {
                return;
            }
            history.setTradingEnabled(false);
            history.setOrdersEnabled(false);
        }
        getClient().getEventBus().register(new WelcomeReadyHandler(this));
	}
	
	@Override
	public void onSettingsLoaded(WindowsSettings windowSettings)
	{
	    // Replaced before super and configureMainWindow so every content id allocated during this
	    // load comes from the new allocator.
	    contentResolver = new WindowSlotAllocator();
		super.onSettingsLoaded(windowSettings);
		configureMainWindow(windowSettings);
	}
	
	protected void configureMainWindow(WindowsSettings windowSettings)
	{
		boolean allowsTradingAction = getClient().getPermissions().allowsTradingAction();
	    // Without trading permission the window type is the literal "0" and no slot is allocated.
	    String windowType = allowsTradingAction ? resolveContentId(TabFrameFactory.class) : "0";
		WindowConfiguration mainWindow = createWindowConfiguration(windowSettings, windowTitle, windowType);
		mainWindow.setVisible(true);
		mainWindow.setX(originX);
		mainWindow.setY(originY);
		mainWindow.setWidth(getDefaultWidth());
		mainWindow.setHeight(getDefaultHeight());
		mainWindow.setFloating(true);
	    AdjustIbisConfiguration configuration = new AdjustIbisConfiguration();
	    configuration.setVisible(true);
	    mainWindow.putSubConfiguration("AdjustIbis", configuration);
	}
	
	protected void configureDesktopWindow(WindowsSettings windowSettings)
	{
		WindowConfiguration desktop = createWindowConfiguration(windowSettings, "Desktop Window", DesktopWindowTypes.DESKTOP.getId() );
		desktop.setVisible(true);
		desktop.setX(getOriginX());
		desktop.setY(getOriginY());
		desktop.setWidth(SCREEN_WIDTH);
		desktop.setHeight(SCREEN_HEIGHT);
		
		String windowType = getClient().getPermissions().allowsTradingAction() ? resolveContentId(TabFrameFactory.class) : "0";
		WindowConfiguration mainWindow = createWindowConfiguration(windowSettings, windowTitle, windowType);
		mainWindow.setX(getOriginX());
		mainWindow.setY(getOriginY());
		mainWindow.setWidth(SCREEN_WIDTH);
		mainWindow.setHeight(getDefaultHeight());
		mainWindow.setFloating(true);		
		mainWindow.setVisible(true);
	}
	
	/**
	 * Overridable hook that most window creation here goes through, passing title and window type
	 * to getOrCreateConfiguration.
	 */
	protected WindowConfiguration createWindowConfiguration(WindowsSettings windowSettings, String title, String windowType)
	{
		return windowSettings.getOrCreateConfiguration(title, windowType);
	}
	
	protected String resolveContentId(Class<? extends AbstractWindowFactory> allocatedClass)
	{
	    return String.valueOf(contentResolver.allocateSlot(allocatedClass));
	}
	
	@Override
	public void applyScale(MonitorInfo detectedMonitor, WindowsSettings windowSettings)
	{
		boolean shortCircuit = MonitorInfo.DEBUG;
		ScaleFactor scaleFactor = detectedMonitor.scaleTo(getPredefinedMonitor());
		// Each axis is capped at 1, so a larger monitor leaves windows unscaled while a smaller
		// one shrinks them; factors 1.25 and 0.8 become 1 and 0.8.
		scaleFactor = new ScaleFactor(Math.min(scaleFactor.getHorizontal(), 1), Math.min(scaleFactor.getVertical(), 1));
		for (Iterator<WindowConfiguration> iterator = windowSettings.visibleIterator(); iterator.hasNext();) {
			WindowConfiguration next = iterator.next();
			next.setScale(scaleFactor);
			// In debug mode only the first visible window gets the scale.
			if (shortCircuit) {
				return;
			}
		}
	}


}
