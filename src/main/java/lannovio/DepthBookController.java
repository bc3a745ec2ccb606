/*
 * Assembles the market depth window's frame and keeps its state. The constructor builds the quote
 * table, three toolbar tools and the bid and ask tables, then restores the saved place.
 * setContract loads a contract into the quote table and the exchange selector. The selector then
 * calls showDepth, which replaces the two MarketDepthModels. dispose hands teardown to the owning
 * MarketDepthWindow, but only while this frame is still its window.
 */
package lannovio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import belvalio.DeepBookContent;
import belvalio.IContentProvider;
import belvalio.WindowGroup;

import feature.group.GroupFrame;
import feature.integratedticket.marketdepth.MarketDepthModel;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.ExchangeConid;

import jcolumn.Layout;

import lannovio.columns.MktDepthAskColumn;
import lannovio.columns.MktDepthBidColumn;

import jtable.basic.GridTable;

import pelbetec.HotkeyMgr;

import trader.common.ButtonConfig;
import trader.common.ButtonMode;
import trader.common.hotkey.TableHotkeyHandler;
import trader.common.tag.ActionGroup;
import trader.common.MarketDataLabel;
import trader.common.tag.LabelKeys;

import veldaren.wintab.WintabColorSchemaStyle;

import obtator.trader.common.DialogCallback;

/**
 * The frame of a market depth window: a toolbar (trading mode on the left, the depth buttons on
 * the right, the labels of the exchanges whose depth is shown between them), the depth quote table
 * in the middle, the bid and ask depth of the contract below it (a MarketDepthModel for each side,
 * of the books the exchange selector gives). The MarketDepthWindow that made it controls it.
 */
public class DepthBookController extends GroupFrame implements HotkeyComponent, IContentProvider, pelbetec.HotkeyTarget, pelbetec.selection.SelectionSource
{
	/**
	 * Serves both as the frame key passed to GroupFrame and as the settings key of the window's
	 * slot.
	 */
	private static final String KEY = "Market_Depth_Trader";

	private final MarketDepthWindow owner;
	private final DepthQuoteTable quoteTable;
	final DepthTool leftTool;
	/**
	 * The three tools are made before the toolbar, which gets this frame and is rebuilt right
	 * after.
	 */
	final DepthTool centerTool;
	final DepthTool rightTool;
	private final DepthToolbar toolbar;
	private final DepthModeSettings mode = new DepthModeSettings();
	private final DeepBookContent content = new DeepBookContent();
	private Contract2 contract;
	private boolean active;
	private final JPanel exchanges = new JPanel( new FlowLayout( FlowLayout.CENTER, 5, 0));
	/**
	 * Field initializers run in text order, so exchanges exists before the selector is handed it;
	 * declaring the selector first would pass null.
	 */
	private final DepthExchangeSelector selector = new DepthExchangeSelector( exchanges);
	private final JTable bidTable = new JTable();
	private final JTable askTable = new JTable();
	/**
	 * bids and asks are always set and cleared together, which lets destroyDepth test only bids.
	 */
	private MarketDepthModel bids;
	private MarketDepthModel asks;

	public DepthBookController( final MarketDepthWindow owner)
	{
		this.owner = owner; // first: the group window reads the configuration of its slot as it is made
		super( ClientApp.getInstance().getWindowContext(), owner.getConfig().getTitle(), KEY, ButtonConfig.APP_ICON, ButtonMode.DEFAULT);
		BookConfig config = owner.getConfig();
		quoteTable = new DepthQuoteTable( this, owner.getClient(), this, config, owner, owner.getHotkeys());
		// guess: the mode selector on the left, the buttons on the right, the exchanges shown in the center
		leftTool = new DepthTool( new TradingModeSelector( mode));
		centerTool = new DepthTool( exchanges);
		rightTool = new DepthTool( new DepthButtonBar( this, config, config.getButtonsMgr()));
		toolbar = new DepthToolbar( this, LabelKeys.MARKET_DEPTH);
		toolbar.rebuild();
		JPanel content = new JPanel( new BorderLayout());
		content.add( toolbar, BorderLayout.NORTH);
		content.add( quoteTable, BorderLayout.CENTER);
		// One row of two equal cells puts the bid table on the left and the ask table on the
		// right.
		JPanel depth = new JPanel( new GridLayout( 1, 2));
		depth.add( new JScrollPane( bidTable));
		depth.add( new JScrollPane( askTable));
		depth.setPreferredSize( new Dimension( 400, 160));
		content.add( depth, BorderLayout.SOUTH);
		// The listener is added only after both depth tables are in place, because showDepth sets
		// their models.
		selector.addListener( this::showDepth);
		getContentPane().add( content, BorderLayout.CENTER);
		// pack lays the frame out before the saved state is applied to it.
		pack();
		restoreSettings(); // where the depth window was at the last exit (MainFrame.saveSettings)
	}

	/** The window's configuration (place, group, contents) is its slot's: one per depth window, as the factory restores them. */
	@Override public belvalio.WindowConfiguration getWindowConfiguration() {
		// The owner's secondary name picks the slot, so windows that share a name share one
		// configuration.
		return getContext().getWindowsSettings().getOrCreateConfiguration( KEY, owner.getListener().getSecondaryName());
	}

	/** The saved state of the window (its depth levels). */
	@Override public DeepBookContent getContent() { return content; }

	public DepthModeSettings getMode() { return mode; }

	@Override public ActionGroup getGroupTag() { return LabelKeys.MARKET_DEPTH; }

	@Override public JFrame getFrame() { return this; }

	/** The window's hotkeys (its MarketDepthWindow's), which its buttons run. */
	@Override public trader.common.hotkey.HotkeyHandler getHotkeyHandler() { return (trader.common.hotkey.HotkeyHandler) owner.getHotkeys(); }

	/** What the window's buttons and hotkeys act on: the contract of the book it shows. */
	@Override public pelbetec.selection.SelectionProvider getSelectionProvider() {
		// The lambda reads contract at each call, so it follows later setContract calls; with no
		// contract set it gives an empty selection and actions have nothing to act on.
		return () -> Contract2.isUnset( contract) ? new pelbetec.selection.SelectionState[0]
				: new pelbetec.selection.SelectionState[] { new pelbetec.selection.SelectionState( contract, ClientApp.getInstance().getAccountSpec(), null) };
	}

	@Override public JTable getTable() { return quoteTable.getTable(); }

	@Override public BookWindowBase getRestrictedWindow() { return owner; }

	@Override public IRestrictedWindow$Type getRestrictedType() { return owner.getType(); }

	@Override public WindowGroup getGroup() { return getWindowGroup(); }

	/**
	 * The id is the group's enum ordinal, so reordering the WindowGroup constants changes every
	 * id.
	 */
	@Override public int getGroupId() { return getWindowGroup().ordinal(); }

	@Override public Contract2 getBookKey() { return contract; }

	/** Shows the book of the contract; the title names it and whether the window follows a page. */
	@Override public void setContract( final Contract2 c, final boolean linked)
	{
		// The contract is stored first so the selection and getBookKey already report it while the
		// rest loads.
		contract = c;
		quoteTable.setContract( c);
		// The old exchange labels are removed before the selector loads the new contract.
		exchanges.removeAll();
		selector.loadContract( c);
		// c must not be null here. For a config title "Market Depth" and contract "XYZ" with
		// linked true, the title reads "Market Depth - XYZ *".
		setTitle( owner.getConfig().getTitle() + " - " + c.getDisplayName() + ( linked ? " *" : ""));
		// A window that is already visible is left as it is and not brought forward.
		if( !isVisible())
			showWindow( true);
	}

	/**
	 * The selector's books changed: the bid side ('1') and ask side ('2') of the contract's depth
	 * anew, each a MarketDepthModel of the book window over the contracts of the books that show
	 * the top of their exchange and of those that show all of it.
	 */
	@SuppressWarnings( "rawtypes")
	private void showDepth( Contract2 current, Contract2 indicative, Set top, Set deep, jclient.record.DataSource<jclient.MarketEvent> deepData,
			jclient.record.DataSource<?> topData)
	{
		// The old models are released before anything else, so an empty contract leaves no depth
		// models alive.
		destroyDepth();
		if( Contract2.isEmpty( current))
			return;
		// Each side gets its own column and its own contract sets, computed from the same selector
		// books.
		bids = depthModel( current, '1', contractsOf( top), contractsOf( deep), new MktDepthBidColumn());
		asks = depthModel( current, '2', contractsOf( top), contractsOf( deep), new MktDepthAskColumn());
		bidTable.setModel( bids);
		askTable.setModel( asks);
	}

	/** The contracts of the selector's books of the keys. */
	@SuppressWarnings( "rawtypes")
	private Set<Contract2> contractsOf( final Set keys)
	{
		Set<Contract2> contracts = new HashSet<>();
		for( Object key : keys) {
			// Keys must be ExchangeConid or the cast throws. Books without depth data or with an
			// empty contract are skipped, and the set merges duplicates.
			MarketDataLabel depth = selector.findDepth( (ExchangeConid) key);
			if( depth != null && !Contract2.isEmpty( depth.getContract()))
				contracts.add( depth.getContract());
		}
		return contracts;
	}

	private MarketDepthModel depthModel( final Contract2 c, final char side, final Set<Contract2> top, final Set<Contract2> deep,
			final jcolumn.Column column)
	{
		// A fresh one-column layout per model keeps the bid and ask columns from sharing a layout.
		Layout layout = new Layout();
		layout.getColumns().add( column);
		return new MarketDepthModel( owner, c, top, deep, null, null, layout, side, false,
				owner.getClient().getOrderManager(), null, null, WintabColorSchemaStyle.DEFAULT);
	}

	private void destroyDepth()
	{
		if( bids != null) {
			bids.destroy();
			asks.destroy();
			bids = asks = null;
		}
	}

	/** The labels of the exchanges whose depth is shown. */
	public JPanel getExchanges() { return exchanges; }

	/** The bid side of the depth shown; null while no contract is. */
	public MarketDepthModel getBids() { return bids; }

	/** The ask side of the depth shown; null while no contract is. */
	public MarketDepthModel getAsks() { return asks; }

	@Override public void setActive( final boolean active) { this.active = active; }

	public boolean isActive() { return active; }

	@Override public HotkeyComponent getHotkeyComponent() { return this; }

	@Override public DialogCallback bind( final HotkeyMgr mgr)
	{
		// The quote table's table must be a GridTable, otherwise the cast throws.
		return new TableHotkeyHandler( mgr, (GridTable) getTable());
	}

	@Override public void activate()
	{
		toFront();
		// Focus goes to the table after the frame is raised, so that table-level hotkeys reach it.
		getTable().requestFocusInWindow();
	}

	@Override public void refresh()
	{
		// Reloads the quote table with the current contract, which may still be null if none was
		// set.
		quoteTable.setContract( contract);
		repaint();
	}

	/** Disposing the frame closes its book first: the book's handles leave the frame's listeners before the frame drops them. */
	@Override public void dispose()
	{
		// Only the owner's current frame tears the book down; a frame the owner no longer uses
		// just disposes itself.
		if( owner.getWindow() == this) {
			// State is saved before the parts it is read from are destroyed, and the owner is
			// closed only once the depth models have been released.
			owner.persistState();
			quoteTable.destroy();
			selector.reset();
			destroyDepth();
			owner.close();
		}
		// The frame itself is released last, in both cases.
		super.dispose();
	}
}
