/*
 * Abstract base for market-depth book windows. Its constructor calls the subclass factories in a
 * fixed order: hotkeys, then the view, which is linked and registered, then the hotkey binding,
 * the subscription and the selection handler, and only then shows the first contract and starts
 * tag listening. The subscription and selection handler both read getWindow(), so they must come
 * after linkTo. showSubject either hands the contract to another window of the same group that
 * already holds that book, or moves the tracking listener to the new contract and queues the
 * switch. close undoes the listener and the three handles before the base close clears the window.
 */
package lannovio;

import feature.group.GroupWindow;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.ContractListener;
import jclient.NamedContractListener;

import jcolumn.Layout;

import belvalio.WindowGroup;

import jutils.ArrayUtils;

import trader.action.ActionException;
import trader.common.PageSlot;
import trader.common.hotkey.HotkeyContext;
import trader.common.tag.ActionGroup;
import trader.configuration.data.BaseBookConfig;

import obtator.trader.common.DialogCallback;

/** Base of the book windows showing market depth */
public abstract class BaseBookWindow extends BookWindowBase
{
	private final DialogCallback hotkeySubscription; // all hotkeys handler 
	private final DialogCallback tagSubscription;
	private final WindowHandle selectionHandler;
	
	/**
	 * One listener instance is added to the shown contract and removed on every change and on
	 * close, so the same object must be used for both calls.
	 */
	private final ContractListener logger = new NamedContractListener( BaseBookWindow.class);

	public abstract BaseBookConfig getConfig();
	
	public Layout getLayout() {
		return getConfig().getColumnLayout();
	}
	
	protected abstract HotkeyContext createHotkeys();
	protected abstract BookWindow createView();
	protected abstract BookWindowBase createBook( Contract2 c);
	protected abstract ActionGroup createTag();
	protected abstract DialogCallback createSubscription(); 
	
	/**
	 * Depends on setHotkeys having run in the constructor; before that getHotkeys() is null.
	 */
	public long getLastUpdate() {
		return getHotkeys().getLastKeyTime();
	}

	public void show( Contract2 c) {
		showSubject( c, true);
	}

	/** puts the window into the group of the selection, if any */
	private WindowHandle createSelectionHandler( pelbetec.selection.SelectionGroup grouping) {
		// The view built by createView must be a GroupWindow or this cast throws.
		GroupWindow wnd = (GroupWindow)getWindow();
		final WindowGroup groupIndex = grouping.getWindowGroup();
		// With no window group in the selection, the window keeps the group it already has.
		if (groupIndex != null) wnd.setGroup( groupIndex);
		return new GroupWindowHandle( this, wnd);
	}

	public BaseBookWindow( Contract2 c, PageSlot provider, pelbetec.selection.SelectionGroup grouping, boolean focus) {
		super( ClientApp.getInstance(), provider);

		setHotkeys( createHotkeys());
		linkTo( this, createView());

		// gather all hotkeys and pass them to the hotkey manager. 
		hotkeySubscription = getWindow().getHotkeyComponent().bind( getHotkeyMgr());
		tagSubscription = createSubscription();
		selectionHandler = createSelectionHandler( grouping);

		show( c);

		// start tag listening
		getClient().getServices().getPageLinks().startTagListening( provider, focus, createTag());
	}

	@Override public void close() {
		// With bypassChecks off, the listener and the handles are released here because
		// super.close nulls the window and the adapter.
		if( !bypassChecks) {
			if( getContract() != null)
	    		getContract().removeListener( this.logger);  // undo trackers
		   	hotkeySubscription.destroy();
		   	tagSubscription.destroy();
		   	selectionHandler.destroy();
		}
		super.close();
	}
	
	@Override
	public void showSubject( final Contract2 c, boolean focus) { 
		Contract2 inst = Contract2.normalize( c);
		// Looks up an existing book window for the normalized contract; the result may be null or
		// this window, and isSameGroup returns false for both.
		BookWindowBase main = createBook( inst);  
		if (!bypassChecks) {
			if (isSameGroup( main)) {
				// An equal contract only refreshes this window; a different one is routed through
				// main.contractSelected, which calls main.showSubject.
				if (main.getContract().equals( inst) ) {
					// user is trying to open the same book window twice or more
					getWindow().refresh();		
				} else {// we should transform the book into a different instrument
					main.contractSelected( inst, null);
				}
				if (focus) 
					main.focusWindow();
				return;
			}
		}
		
    	// The listener moves from the current contract to the new one before the switch is queued,
    	// so events are tracked for the contract about to be shown.
    	Contract2 old = getContract();
    	if( !bypassChecks) {
    		if( old != null)
        		getContract().removeListener( this.logger);  // undo trackers
    		old = inst;
    	}
        old.addListener( this.logger);  // add tracking

		ArrayUtils.invokeLater( new ShowSubjectTask( this, inst, focus));
	}

	@Override
	protected void refreshWith( final Contract2 c, final boolean focus) {
		Contract2 linked = getContract();
		// The listener is removed from the old contract before the base refresh replaces it, then
		// added to the new one unless that contract is empty.
		boolean empty = Contract2.isEmpty( linked);
		if( !bypassChecks) {
			if( !empty)
				linked.removeListener( this.logger);
			super.refreshWith( c, focus);
			empty = Contract2.isEmpty( c);
		}
		if( empty)
			return;
		c.addListener( this.logger);
	}
	
	private boolean isSameGroup( BookWindowBase other) {
		if( !bypassChecks) {
			if( other == null)
				return false;
			if( other == this)
				return false;
		}
		return other.getWindow().getGroupId() == getWindow().getGroupId();
	}

	@Override
	public void performDefaultAction() throws ActionException {
		// The default action only activates the hotkey component; no order or table action runs
		// here.
		getWindow().getHotkeyComponent().activate();
	}

}
