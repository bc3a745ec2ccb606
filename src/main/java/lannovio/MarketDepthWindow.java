/*
 * Concrete book window for market depth. It supplies the book config from the trader settings,
 * BookHotkeys, a DepthBookController view, the MARKET_DEPTH tag and a table hotkey handler. It
 * registers its configuration under the "Market_Depth_Trader" key and unregisters it on close.
 */
package lannovio;

import feature.configure.plugins.generic.RootConfigNode;

import jclient.Contract2;

import pelbetec.HotkeyMgr;

import jtable.basic.GridTable;

import trader.common.PageSlot;
import trader.common.hotkey.HotkeyContext;
import trader.common.hotkey.TableHotkeyHandler;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

import obtator.trader.common.DialogCallback;

/** Market depth book window */
public class MarketDepthWindow extends BaseBookWindow
{
	public MarketDepthWindow( Contract2 c, PageSlot provider, final pelbetec.selection.SelectionGroup grouping,
			boolean focus) {
		super( c, provider, grouping, focus);
		// Runs only after the base constructor has already shown the contract and started tag
		// listening.
		getClient().registerConfig( "Market_Depth_Trader", RootConfigNode.MARKET_DEPTH_NODE, getClient().getUserSettings() );
	}

	@Override public BookConfig getConfig()  {
		return getClient().getSettings().getTraderSettings().getBookConfig();
	}
	
	@Override protected HotkeyContext createHotkeys()  {
		return new BookHotkeys( this);
	}

	@Override protected BookWindow createView()  {
		return new DepthBookController( this);
	}
	@Override protected ActionGroup createTag()  {
		return LabelKeys.MARKET_DEPTH;
	}


	@Override public HotkeyMgr getHotkeyMgr() {
		// Reads the same BookConfig that getConfig returns.
		return getClient().getSettings().getTraderSettings().getBookConfig().getHotkeyMgr();
	}
	
	@Override protected BookWindowBase createBook( Contract2 c) {
		// Finds an existing window of this type for the contract; BaseBookWindow.showSubject then
		// decides whether to hand the contract to it.
		return getClient().getWindowManager().getBookRegistry().findWindow( getType(), c);
	}

	/** The kind of book window; the aggregated book, integrated ticket and click trader windows name theirs. */
	public IRestrictedWindow$Type getType() {
		return IRestrictedWindow$Type.MARKET_DEPTH_WINDOW;
	}
	
	@Override protected DialogCallback createSubscription() {
	   	// Called from the base constructor after linkTo, so getWindow() is set; the view's table
	   	// must be a GridTable or the cast throws.
	   	return new TableHotkeyHandler( getHotkeyMgr(), (GridTable)getWindow().getTable());
	}

	public void persistState() {
    	// Saves the frame under the same key and node used for registration, so it needs a live
    	// window.
    	getClient().getConfigStore().save( "Market_Depth_Trader", RootConfigNode.MARKET_DEPTH_NODE, getWindow().getFrame());
	}

	@Override public void close() {
		// The base close runs first and clears the window before the configuration is
		// unregistered.
		super.close();
		getClient().unregisterConfig( "Market_Depth_Trader", RootConfigNode.MARKET_DEPTH_NODE, getClient().getUserSettings() );
	}
	
}
