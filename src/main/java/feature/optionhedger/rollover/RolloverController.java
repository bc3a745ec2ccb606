/*
 * Runs the rollover options tab and also serves as its settings panel. A load runs in the
 * background through LoadRolloverTask while refreshing is set. A load asked for during that time
 * is deferred and run again from updateView. populateResults picks a roll-to option for each item
 * by asking for its chain. The roll button sends the selected items through ApplyRolloversTask,
 * and applyItem sends two market orders for each item. Helper classes reach the private state
 * through the static accessors.
 */
package feature.optionhedger.rollover;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import elrelin.ContractDefinition;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.ContractFactory;
import jclient.SelectionModel;

import jfix.OptionChainRequest;
import jfix.SecurityType;

import ji18n.Language;

import jcolumn.Layout;

import jutils.pattern.Pair;

import talrenex.GroupRequest;
import talrenex.RolloverDataSource;

import syvivio.OrderType;

import trader.common.tag.LabelKeys;
import trader.option.data.OptionChainModel;
import trader.order.OrderOrigin;
import trader.order.OrderSource;
import trader.tab.TabController;

/**
 * Runs the rollover options tab: the accounts (or advisor group) whose option positions are
 * queried, the table of positions that may be rolled with the option each is rolled to, the
 * status line, and the roll button. It is also the tab's settings panel.
 */
public class RolloverController extends JPanel implements TabController {

	/** Set (in debug builds) to skip the guarded steps of the tab's helpers. */
	static int guard;

	private final RolloverOptionsTab tab;
	/**
	 * Cleared by dispose; getSubscriber and getOptions both return it.
	 */
	private final RolloverDataSource subscriber = new RolloverDataSource();
	/**
	 * Holds the rollover items shown in the table; its row indexes are the table's rows.
	 */
	private final RolloverTableModel tableModel = new RolloverTableModel();
	private final JTable table = new JTable( tableModel);
	private final JLabel statusLabel = new JLabel( LabelKeys.STATUS_SELECT.getText());
	private final JButton rollButton = new JButton( Language.get( "Roll_To"));
	private final JComboBox<Object> groupCombo = new JComboBox<>();
	private final List<AccountSpec> accountSpecs = new ArrayList<>();
	/**
	 * setAccountNames stores a copy, never the caller's set.
	 */
	private Set<String> accountNames = new HashSet<>();
	private GroupRequest currentRequest;
	private GroupRequest pendingRequest;
	private RolloverOptionsContent content;
	/**
	 * True while a load is running; loadRollovers sets it and updateView clears it.
	 */
	private boolean refreshing;
	/** A load asked for while one was running: it runs once that one is done (without the empty message, the running one's to give). */
	private boolean reloadAfter;
	/**
	 * Cleared by resetSelection.
	 */
	private boolean rollSelected;
	private boolean tabVisible;
	private boolean tabSelected;

	public RolloverController( RolloverOptionsTab tab) {
		super( new BorderLayout());
		this.tab = tab;
		JPanel north = new JPanel( new FlowLayout( FlowLayout.LEFT));
		north.add( groupCombo);
		north.add( rollButton);
		north.add( statusLabel);
		add( north, BorderLayout.NORTH);
		add( new JScrollPane( table), BorderLayout.CENTER);
		// The roll button sends the selected rows.
		rollButton.addActionListener( e -> applyRollovers());
	}

	/** Options whose positions this tab can roll. */
	public boolean supports( Contract2 contract) {
		// A null contract is not supported.
		return contract != null && contract.isOption();
	}

	@Override
	public void refresh() {
		// Not a first load, so an empty result gets no message.
		loadRollovers( this, false);
	}

	public void setTabVisible( boolean value) {
		tabVisible = value;
	}

	public void setTabSelected( boolean value) {
		tabSelected = value;
		// Repaints only when the tab becomes selected while it is visible.
		if ( value && tabVisible)
			table.repaint();
	}

	public void applyFont( Font font) {
		table.setFont( font);
		table.getTableHeader().setFont( font);
		table.setRowHeight( table.getFontMetrics( font).getHeight() + 2);
	}

	/** The controller is the tab's settings panel. */
	public RolloverController getSettingsPanel() {
		return this;
	}

	/** Fixed column widths of the stored layout. */
	public void applySettings() {
		loadConfig( RolloverOptionsTab.getConfig().getRolloverSettings(), true);
	}

	public void scrapeSettings() {
		loadConfig( RolloverOptionsTab.getConfig().getRolloverSettings(), false);
	}

	public void loadContent( RolloverOptionsContent content) {
		loadContent( content, true);
	}

	/** restore: take the saved content and reload; otherwise keep it to be saved. */
	public void loadContent( RolloverOptionsContent content, boolean restore) {
		this.content = content;
		// A load runs only when restoring while the tab is visible; otherwise the content is only
		// stored.
		if ( restore && tabVisible)
			refresh();
	}

	public RolloverOptionsContent getContent() {
		return content;
	}

	/** restore: apply the layout to the table; otherwise store the table's state in it. */
	public void loadConfig( Layout layout, boolean restore) {
		if ( restore)
			table.setAutoResizeMode( layout.isFixedColumnWidths() ? JTable.AUTO_RESIZE_OFF : JTable.AUTO_RESIZE_ALL_COLUMNS);
		else
			layout.setFixedColumnWidths( table.getAutoResizeMode() == JTable.AUTO_RESIZE_OFF);
	}

	/** A position's market data changed: its rows are redrawn. */
	public void refreshEntry( int conid) {
		List<RolloverItem> items = tableModel.getItems();
		// Every row with the conid is updated, so one option held in several accounts updates each
		// of its rows.
		for ( int i = 0; i < items.size(); i++) {
			if ( items.get( i).getContract().getConid() == conid)
				tableModel.fireTableRowsUpdated( i, i);
		}
	}

	public void dispose() {
		// Drops the subscriptions, empties the table and forgets the accounts.
		subscriber.reset();
		tableModel.setItems( Collections.<RolloverItem>emptyList());
		accountSpecs.clear();
	}

	private void applyRollovers() {
		List<RolloverItem> selected = new ArrayList<>();
		for ( RolloverItem item : tableModel.getItems()) {
			if ( item.isSelected())
				selected.add( item);
		}
		// With no row selected, nothing is sent and the button stays enabled.
		if ( selected.isEmpty())
			return;
		// The button is disabled and the cursor set to busy before the task runs.
		rollButton.setEnabled( false);
		setTabBusy( tab, true);
		new ApplyRolloversTask( this, selected).execute();
		// Posted to run later, first the button runnable and then the reset runnable, in that
		// order.
		jutils.ArrayUtils.invokeLater( new EnableButtonRunnable( this));
		jutils.ArrayUtils.invokeLater( new ResetRunnable( this));
	}

	/**
	 * The expiry (yyyyMMdd) options are rolled to at the earliest: some months from today, or, for
	 * weekly rolls, some days.
	 */
	public static long getBaseExpiry( int durationMonths, int strikeOffset) {
		Calendar c = Calendar.getInstance();
		// With durationMonths 0 and strikeOffset 7, the result is seven days from today. As a
		// yyyyMMdd number, a later date always compares larger.
		if ( durationMonths > 0)
			c.add( Calendar.MONTH, durationMonths);
		else
			c.add( Calendar.DAY_OF_MONTH, strikeOffset);
		return Long.parseLong( new SimpleDateFormat( "yyyyMMdd").format( c.getTime()));
	}

	static ClientApp getClientApp() {
		return ClientApp.getInstance();
	}

	static RolloverOptionsTab getTab( RolloverController c) { return c.tab; }
	static RolloverTableModel getTableModel( RolloverController c) { return c.tableModel; }
	static JLabel getStatusLabel( RolloverController c) { return c.statusLabel; }
	static JButton getRollButton( RolloverController c) { return c.rollButton; }
	static JComboBox<Object> getGroupCombo( RolloverController c) { return c.groupCombo; }
	static RolloverDataSource getSubscriber( RolloverController c) { return c.subscriber; }
	static RolloverDataSource getOptions( RolloverController c) { return c.subscriber; }
	static List<AccountSpec> getAccountSpecs( RolloverController c) { return c.accountSpecs; }
	static void clearAccountSpecs( RolloverController c) { c.accountSpecs.clear(); }
	static Set<String> getAccountNames( RolloverController c) { return c.accountNames; }
	static void setAccountNames( RolloverController c, Set<String> names) { c.accountNames = new HashSet<>( names); }
	static GroupRequest getCurrentRequest( RolloverController c) { return c.currentRequest; }
	static void setCurrentRequest( RolloverController c, GroupRequest r) { c.currentRequest = r; }
	static GroupRequest getPendingRequest( RolloverController c) { return c.pendingRequest; }
	static void setPendingRequest( RolloverController c, GroupRequest r) { c.pendingRequest = r; }
	static boolean isRollSelected( RolloverController c) { return c.rollSelected; }
	static void setRefreshing( RolloverController c, boolean value) { c.refreshing = value; }

	/** The expiry window of a query: from today to the configured number of days ahead. */
	static Pair<String> getRequestParams( RolloverController c) {
		SimpleDateFormat f = new SimpleDateFormat( "yyyyMMdd");
		Calendar cal = Calendar.getInstance();
		String from = f.format( cal.getTime());
		// With 30 days to expiry, the pair runs from today to 30 days later, both as yyyyMMdd.
		cal.add( Calendar.DAY_OF_MONTH, RolloverOptionsTab.getConfig().getDaysToExpiry());
		return new Pair<>( from, f.format( cal.getTime()));
	}

	static void setTabBusy( RolloverOptionsTab tab, boolean busy) {
		// A null cursor makes the tab use its parent's cursor again.
		tab.setCursor( busy ? java.awt.Cursor.getPredefinedCursor( java.awt.Cursor.WAIT_CURSOR) : null);
	}

	/** Queries the positions in the background (after the one running, if any); showEmpty: say so when there are none. */
	static void loadRollovers( RolloverController c, boolean showEmpty) {
		// A call made while a load runs only marks a reload; its showEmpty value is dropped, and
		// the reload runs later with false.
		if ( c.refreshing) {
			c.reloadAfter = true;
			return;
		}
		c.refreshing = true;
		setTabBusy( c.tab, true);
		// The refreshing flag and busy cursor are set before the task starts, so a second call
		// made meanwhile is deferred.
		new LoadRolloverTask( c, showEmpty).execute();
	}

	/** Chooses the roll-to option of each item: the same option of the next expiry known. */
	static void populateResults( RolloverController c, List<RolloverItem> items, boolean select) {
		for ( RolloverItem item : items) {
			// Each item sends its own chain request; roll-to options arrive later, one by one.
			chooseRollTo( c, item);
			if ( select)
				item.setSelected( true);
		}
		// Redraws at once for the selection change; each item's roll-to shows once its chain reply
		// arrives.
		c.tableModel.onRollToOptionsUpdated();
	}

	/** The roll-to option: the one of the same right and strike with the next expiry of the underlying's chain. */
	static void chooseRollTo( RolloverController c, RolloverItem item) {
		Contract2 held = item.getContract();
		OptionChainModel.requestChain( OptionChainRequest.create( held.getSymbol(), SecurityType.DEFAULT, held.getExchange(), 0), chain -> {
			ContractDefinition next = null;
			for ( ContractDefinition d : chain) {
				// Keeps the chain's option with the same right code and exact strike whose expiry
				// sorts after the held one, replacing it only with an earlier such expiry. If the
				// held option's expiry is X and the chain has later expiries A < B, A is chosen.
				if ( d.getRightCode() == held.getRight() && d.getStrike() == held.getStrike() && d.getFullExpiry().compareTo( held.getExpiry()) > 0
						&& ( next == null || d.getFullExpiry().compareTo( next.getFullExpiry()) < 0))
					next = d;
			}
			// With no later expiry, the roll-to is null, and applyItem then sends nothing for the
			// item.
			item.setRollTo( next == null ? null : new ContractFactory().create( next));
			// The table update is posted to the Swing thread, whatever thread delivers the chain.
			SwingUtilities.invokeLater( c.tableModel::onRollToOptionsUpdated);
		});
	}

	/** Sends the roll: the held option closed and its roll-to opened, with the rollover source. */
	static void applyItem( RolloverController c, RolloverItem item) {
		if ( item.getRollTo() == null)
			return;
		// the size is read once: the close's fill may report the position (0) before the open is sent
		double size = item.getPosition();
		// A long position (size > 0) is closed with side '2'; a short or zero position with side
		// '1'. The roll-to is always sent on the other side, so size -3 gives a close on '1' and
		// an open on '2', each for 3.
		char close = size > 0 ? '2' : '1';
		send( item, item.getContract(), close, size);
		send( item, item.getRollTo(), close == '1' ? '2' : '1', size);
	}

	private static void send( RolloverItem item, Contract2 contract, char side, double size) {
		SelectionModel order = new SelectionModel( contract, OrderOrigin.DEFAULT);
		order.setAccount( item.getAccount());
		order.setSide( side);
		// The quantity is the absolute size with any fraction dropped, so 2.5 becomes 2.
		order.setQuantity( (int) Math.abs( size));
		order.setOrderType( OrderType.MARKET);
		order.setOrderSource( OrderSource.ROLLOVER_OPTIONS);
		// The order goes to the client's order manager with all three flags false.
		getClientApp().getOrderManager().submit( order, false, false, false);
	}

	static void resetSelection( RolloverController c) {
		c.rollSelected = false;
		for ( RolloverItem item : c.tableModel.getItems())
			item.setSelected( false);
		// Redraws so that the cleared check boxes show.
		c.tableModel.onRollToOptionsUpdated();
	}

	static void updateView( RolloverController c) {
		// Refreshing is cleared before the deferred reload, so that reload starts now instead of
		// being deferred again.
		c.refreshing = false;
		if ( c.reloadAfter) {
			c.reloadAfter = false;
			loadRollovers( c, false);
		}
		// The roll button is enabled only when there are rows.
		c.rollButton.setEnabled( !c.tableModel.getItems().isEmpty());
		c.revalidate();
		c.repaint();
	}
}
