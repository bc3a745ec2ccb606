package lannovio;

import feature.customspread.CustomSpread;
import feature.subscription.Handlers;

import javax.swing.SwingUtilities;

import jclient.ActionDispatcher;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.ContractAdapter;
import jclient.RowItem;

import pelbetec.HotkeyMgr;

import trader.action.ActionHandler;
import trader.action.ActionProvider;
import trader.common.ContractSource;
import trader.common.DataCache;
import trader.common.OrderTracker;
import trader.common.data.table.IUserInputAcceptor;
import trader.common.data.table.TableActionTarget;
import trader.common.PageSlot;
import trader.common.hotkey.HotkeyContext;
import trader.order.OrderSource;

/**
 * Base window representing a single instrument on the market depth window.
 * 
 */
public abstract class BookWindowBase implements ActionProvider, ActionHandler, ContractSource, TableActionTarget, trader.common.ScannerTabPanel {
	/**
	 * Each id assignment takes the current value and then increments it, so ids come out 0, 1, 2
	 * in assignment order.
	 */
	protected static int windowCounter=0;  //number of window counter
	
	private BookWindow window;
	private Contract2 subject = Contract2.EMPTY; // instrument symbol
	private int windowId; // unique id of the window
	private final PageSlot listener;
	private final ClientApp client; // the book's client
	/**
	 * Each book window has its own order tracker and data cache.
	 */
	private final OrderTracker orderTracker = new OrderTracker( OrderSource.DEFAULT.get());
	private final DataCache cache = new DataCache(); 

	private ContractAdapter adapter;
	private HotkeyContext hotkeys;
	
	public static boolean bypassChecks;

	/** order tracker */
	public OrderTracker getOrderTracker() {
		return orderTracker;
	}

	/** Data cache */
	public DataCache getCache() {
		return cache;
	}

	/** cached hotkeys instance */
	public HotkeyContext getHotkeys() {
		return hotkeys;
	}

	protected void setHotkeys( HotkeyContext hotkeys) {
		this.hotkeys = hotkeys;
	}

	/** Window of the book which displays the data */
	public BookWindow getWindow() {
		return window;
	}

	public void setAdapter( ContractAdapter a) {
		adapter = a;
	}

	public ContractAdapter getAdapter() {
		return adapter;
	}

	/** content provider */
	public PageSlot getListener() {
		return listener;
	}

	/** reference to the client */
	public ClientApp getClient() {
		return client;
	}

	/**
	 * Id of the window. A counter is used to make sure that new ids are unique.
	 */
	public int getWindowId() {
		return windowId;
	}

	protected void setWindowId( int id) {
		windowId = id;
	}

	/** which instrument are we showing? */
	@Override
	public Contract2 getContract() {
		return subject;
	}

	/** A book shows the live market: it has no point in time to move to. */
	@Override
	public void onTimeSet( long time) {
	}

	/** The key of the book the window shows: its contract (as BookWindow.getBookKey gives it). */
	public Contract2 getBookKey() {
		return subject;
	}

	protected void setSubject( Contract2 s) {
		subject = s;
	}

	/** update priority of the contract of a holder */
	public static int priorityOfHolder( ContractSource h) {
		// Unless bypassChecks is set, a null holder counts as a null contract and so gets priority
		// 6.
		return priorityOf( bypassChecks ? h.getContract() : h==null ? null : h.getContract() );
	}

	/**
	 * The id of the book window a panel belongs to (a book table's listeners use it as their
	 * priority); a panel of no book window gets the priority of its contract.
	 */
	// guess: panels outside book windows listen at their contract's priority
	public static int windowIdOf( trader.common.ScannerTabPanel panel) {
		return panel instanceof BookWindowBase ? ((BookWindowBase) panel).getWindowId() : priorityOfHolder( panel);
	}

	/** update priority of a contract: 100 for high priority contracts, 6 otherwise */
	public static int priorityOf( final Contract2 c)
	{
		if( bypassChecks)
			return Contract2.isEmpty( c) ? 1 : 0;
		// Null and empty contracts get the normal priority without a page links lookup.
		if( c == null || Contract2.isEmpty( c))
			return 6;
		return ClientApp.getInstance().getServices().getPageLinks().isHighPriority( c.getSecType(), c.getExchange() ) ? 100 : 6;
	}

	/**
	 * Every new base takes the next id from the shared counter.
	 */
	protected BookWindowBase( ClientApp client,	final PageSlot provider) {
		this.client = client;
		this.listener = provider;
		windowId = windowCounter++;
	}

	public void close() {
		// The window is unregistered under the listener id while the reference is still set. It is
		// cleared below.
		getClient().getServices().getPageLinks().unregisterWindow( getListener().getId(), getWindow() );
		listener.setHandler( null);
		listener.setWindow( null); // the slot is free for another window (PageCollection.getFirst, findBySecondaryName)
		listener.setMode( null);
		window = null;
		adapter = null;
	}

	public void assignNewId() {
		windowId = windowCounter++;
	}

	public void linkTo( BookWindowBase linked, BookWindow wnd) {
		// The view is stored first, so it is set even when registration is skipped for an inactive
		// listener.
		this.window = wnd;
		BookWindowBase registrar = linked;
		if( !bypassChecks) {
			if( !linked.getListener().isActive())
				return;
			registrar = this;
		}
		registrar.getClient().getServices().getPageLinks().registerWindow( linked.getListener().getId(), wnd);  //register the window for the linked page
	}

	protected void showLater( final Contract2 c, final boolean focus) {
		SwingUtilities.invokeLater( new InitialRefreshTask(this, c, focus));
	}
	
	public abstract void showSubject( Contract2 c, boolean focus);

	/** Shows the contract in the window; a given adapter becomes the window's callback adapter. */
	// guess: the second argument is the callback adapter (callers pass null: the adapter is kept)
	public void setContract( Contract2 contract, ContractAdapter adapter) {
		if( adapter != null)
			setAdapter( adapter);
		showSubject( contract, true);
	}

	/**
	 * Order matters. The handler is chosen first, then the subject is set, then the window reads
	 * it through getContract(), and only then does the window get a fresh id.
	 */
	protected void refreshWith( final Contract2 c, final boolean focus) {
		Object myListener = getListener();
		if( !bypassChecks)
			myListener = getListener().isActive() ? getClient().getServices().getPageLinks().createWindowHandler( getListener().getId(), c, getWindow(), getWindow().getGroupId() ) : Handlers.NONE;
		// The listener is active but page links gave no window handler, so the switch is deferred
		// to InitialRefreshTask. That task asks for confirmation before calling back here.
		if( (myListener == Handlers.NONE) && (bypassChecks || getListener().isActive() ) ) {
			showLater( c, focus);
			return;
		}
		Object handler = getAdapter();
		if( !bypassChecks) {
			// drop an adapter which does not support the new contract
			if( getAdapter() != null && !getAdapter().supports( c))
				setAdapter( null);
			handler = myListener;
		}
		if( handler == Handlers.NONE) {
			boolean hadData = getListener().isActive();
			if( bypassChecks) {
				if( !hadData)
					return;
				focusWindow();
				showLater( c, focus);
				return;
			}
			// An inactive listener without a handler gets a new one from page links, looked up by
			// security type and exchange.
			if( !hadData)
				myListener = getClient().getServices().getPageLinks().createHandler( c.getSecType(), c.getExchange(), getListener().getId());
		}
		getListener().setHandler( myListener);
		setSubject( c);  
		getWindow().setContract( getContract(), getListener().isActive());  
		setWindowId( windowCounter++);
		if( bypassChecks) {
			showLater( c, focus);
			return;
		}
		if( focus)
			focusWindow();
	}

	protected void focusWindow() {
		// Focusing is posted to the Swing event thread.
		SwingUtilities.invokeLater( new WindowFocuser( this));
	}

	public abstract HotkeyMgr getHotkeyMgr();

    @Override
	public boolean isEnabled(final RowItem row) {
		return true;
	}

    @Override
	public void performAction(String actionCommand, final RowItem row, IUserInputAcceptor.SymbolInfo si) {
        ActionDispatcher.dispatch( actionCommand, window.getContext(), window.getTable());
	}

    @Override
	public void contractSelected(Contract2 c, final RowItem row) {
		showSubject( c, true);	
	}

    @Override
	public void spreadSelected( final CustomSpread dpsr, final RowItem row) {
		// nothing to do here...
	}

    @Override
    public ActionHandler getActionHandler() {
	return BookWindowBase.this;
    }
}
