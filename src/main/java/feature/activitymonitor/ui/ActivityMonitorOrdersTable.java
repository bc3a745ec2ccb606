/*
 * Table model for the activity monitor's order list. It shows live and completed orders filtered
 * by the OrdersPanel's filter type and account selection, and briefly highlights orders that
 * change or complete. The listeners registered in the constructor feed order and execution updates
 * in. Each highlighted id goes into pendingCompletedIds with its own expiry task, and the renderer
 * hooks read that set to pick the row's font and colors. Repaints are requested by starting
 * refreshScheduler. refreshRows drops any call made within 250 ms of the last repaint or while
 * paused. destroy unregisters every listener and stops the scheduler.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitor;
import feature.activitymonitor.ActivityMonitorConfig;

import jalrotor.def.AccountSpec;

import norrivio.attribs.history.CompletedEventType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jclient.CustomTable;
import jclient.Contract2;
import jclient.OrderRow;
import jclient.PageTableModel;
import jclient.RowItem;
import jclient.SelectionModel;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.sort.SortUtils;
import jcolumn.sort.SortableColumn;

import talrenex.ExecutionEvent;
import talrenex.ExecutionListener;
import talrenex.ExecutionManager;

import pelbetec.HotkeyTargetSource;
import pelbetec.selection.Context;

import belvalio.CompletedOrderSettings;
import belvalio.ShowOrderType;

import jtable.layout.ActiveOrdersMode;

import jutils.thread.PacerBase;
import jutils.thread.TaskHandle;

import qmor.additionalparams.AttachedPopup;

import trader.common.FontUtils;
import trader.common.data.table.RowModel;
import trader.common.hotkey.HotkeyTarget;
import trader.configuration.ConfigChangeListener;

import obtator.jutils.DebugFlags;
import obtator.jutils.thread.TaskQueue;

public class ActivityMonitorOrdersTable extends PageTableModel implements HotkeyTargetSource {

	/**
	 * Row limit reported through getDefaultLimit.
	 */
	private final static int DEFAULT_LIMIT = 10;
	/**
	 * Minimum gap between two repaints in refreshRows; a call made at or under this gap is
	 * dropped.
	 */
	private final static int REFRESH_THROTTLE_MS = 250;

	private final OrdersPanel filterProvider;
	private final ActivityMonitor activityMonitor;

	/**
	 * Starts at construction time, so a refresh asked for within the first 250 ms is skipped.
	 */
	private long lastRefreshTime = System.currentTimeMillis();
	/**
	 * Ids of orders currently highlighted. Their rows are drawn bold and without the highlight
	 * color, and each id leaves when its HighlightExpiryTask runs.
	 */
	private final Set<Long> pendingCompletedIds = new HashSet<Long>();
	private final TaskHandle refreshScheduler = PacerBase.create(100, new TableRefreshTask(this));

	private final ConfigChangeListener configListener = new TableConfigListener(this);

	private ExecutionListener orderListener = new TableExecutionListener(this);
	private final jclient.SelectionListener sessionOrders = new TableOrderListener(this);

	/**
	 * Ids whose status went inactive, so that update highlights each of them only once until the
	 * status turns active again.
	 */
	private final List<Long> pendingRemovalIds = Collections.synchronizedList(new ArrayList<Long>());
	/**
	 * Last seen fill state value per order id, used by update to tell whether the fill state
	 * moved.
	 */
	private final Map<Long, Integer> orderStates = Collections.synchronizedMap(new HashMap<Long, Integer>());
	/**
	 * Ids of completed orders already handled in onOrderInitialized, so they are highlighted once.
	 */
	private final Set<Long> hiddenIds = Collections.synchronizedSet(new HashSet<Long>());
	/** While paused (the monitor's card is not shown) the rows are not repainted. */
	private boolean paused;

	@Override
	public boolean isActivityMonitorTable() {
		return true;
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public int getDefaultLimit() {
		return DEFAULT_LIMIT;
	}

	@Override
	public Context getHotkeyContext() {
		return Context.ACTIVITY_MONITOR_ORDERS;
	}

	@Override
	public ShowOrderType getShowOrderType() {
		return ShowOrderType.SHOW_ALL_ORDERS;
	}

	@Override
	public boolean isLinked() {
		return activityMonitor.getSettings().isLinked();
	}

	@Override
	public int getLinkGroup() {
		return activityMonitor.getSettings().getLinkSettings().getLinkGroup();
	}

	@Override
	public boolean showsCompletedOrders() {
		return true;
	}

	private ActivityMonitorConfig getConfig() {
		return getServices().getUserSettings().getFeatureSettings().getActivityMonitorConfig();
	}

	@Override
	public HotkeyTarget getHotkeyTarget() {
		return activityMonitor.getHotkeyTarget();
	}

	public ActivityMonitorOrdersTable(Layout layout, ActiveOrdersMode mode, boolean withAllColumns, OrdersPanel provider, ActivityMonitor monitor) {
		// Tree mode is off, completed orders are included, persistence is disabled and every
		// completed event type is accepted before the filter is refreshed.
		super(layout, mode, withAllColumns);
		filterProvider = provider;
		activityMonitor = monitor;

		setTreeMode(false);
		getFilterOptions().setIncludeCompleted(true);
		getPersistence().setEnabled(false);
		setCompletedOrderSettings(new CompletedOrderSettings(Arrays.asList(CompletedEventType.values())));
		refreshFilter();

		getConfig().addListener(configListener);

		ExecutionManager manager = getServices().getExecutionManager();
		// The execution manager may be absent; destroy applies the same null check when it removes
		// the listener.
		if (manager != null)
			manager.addListener(orderListener);
		jclient.ClientApp.getInstance().getOrderManager().addSelectionListener(sessionOrders);
	}

	@Override
	public void configureRenderer(JTable table, Component row, RowItem rowItem, Column column, int rowIndex, int colIndex, boolean selected, boolean active) {
		// Styling is placed in client properties before the base renderer runs and is cleared
		// right after it, so a reused renderer component carries nothing over to the next cell.
		applyModelStyling(rowItem, column, (JComponent) row);
		super.configureRenderer(table, row, rowItem, column, rowIndex, colIndex, selected, active);
		resetRenderer((JComponent) row, rowItem, rowIndex, colIndex, selected);
	}

	private void applyModelStyling(RowItem rowItem, Column column, JComponent row) {
		Font font = row.getFont();
		// A pending id makes the row bold by deriving a bold copy of the component's current font.
		if (isPendingCompleted(rowItem))
			row.putClientProperty("modelFont", FontUtils.asUIResource(font.deriveFont(Font.BOLD)));
		applyModelColor(row, rowItem);
	}

	private void resetRenderer(JComponent row, RowItem rowItem, int rowIndex, int colIndex, boolean selected) {

		row.putClientProperty("modelFont", null);
		restoreColors(row, rowItem, rowIndex, colIndex, selected);
	}

	private void applyModelColor(JComponent row, RowItem rowItem) {

		Color modelColor = getModelColor(rowItem);
		row.putClientProperty("modelColor", modelColor);
	}

	/**
	 * Only an order that is open, submitted and not already pending gets the configured highlight
	 * color; any other row gets null, which restoreColors treats as no styling.
	 */
	private Color getModelColor(RowItem rowItem) {
		if (rowItem instanceof ActivityWidget)
			return getModelColor(((ActivityWidget) rowItem).getItems());

		if (rowItem.getOrder() == null)
			return null;

		if (rowItem.getOrder().isClosed())
			return null;

		if (!rowItem.getOrder().isSubmitted())
			return null;

		if (isPendingCompleted(rowItem))
			return null;

		return getConfig().getHighlightColor();
	}

	private boolean isPendingCompleted(RowItem rowItem) {
		// Order ids are widened to long to match the keys of the set.
		return rowItem.getOrder() != null && pendingCompletedIds.contains((long) rowItem.getOrder().getOrderId());
	}

	private void addCompletedEvent(ExecutionEvent event) {

		// Historical events replay past executions, so they never highlight a row; nothing is
		// highlighted at all while highlighting is off.
		if (event.isHistorical())
			return;

		if (!getConfig().isHighlightEnabled())
			return;

		addPendingId(event.getOrderId());
	}

	private void markForRemoval(SelectionModel order) {

		if (!getConfig().isHighlightEnabled())
			return;

		addPendingId((long) order.getOrderId());
	}

	private void addPendingId(final Long orderId) {
		pendingCompletedIds.add(orderId);
		// The configured duration is multiplied by 1000, so a duration of 3 schedules the expiry
		// with 3000. Adding an id that is already pending schedules a second expiry, and the first
		// one to run removes it.
		TaskQueue.schedule(getConfig().getHighlightDuration() * 1000, new HighlightExpiryTask(this, orderId));
	}

	private void refreshRows() {

		long currentTime = System.currentTimeMillis();
		long timeSinceLastRefresh = currentTime - lastRefreshTime;

		// Example: last repaint at 1000 and now 1200 gives 200, which is within 250, so nothing
		// happens; at 1300 the gap of 300 passes.
		if (timeSinceLastRefresh <= REFRESH_THROTTLE_MS || paused)
			return;

		lastRefreshTime = currentTime;

		int selectedRow = -1;
		RowItem selectedRowItem = null;

		// Selection is remembered only when exactly one row is selected, by both index and row
		// object.
		if (getTable().getSelectedRowCount() == 1) {
			selectedRow = getTable().getSelectedRow();
			if (selectedRow < getRowCount())
				selectedRowItem = getRowAt(selectedRow);
		}

		// The full data-changed event clears the table's selection, which the code below puts
		// back.
		fireTableDataChanged();

		// keep a single selected row selected if it is still at the same index
		if (selectedRow >= getRowCount() || selectedRowItem == null)
			return;

		RowItem newRowItem = getRowAt(selectedRow);
		// Rows are compared by identity; if another row now sits at that index, the selection
		// stays cleared.
		if (newRowItem == selectedRowItem)
			getTable().setRowSelectionInterval(selectedRow, selectedRow);
	}

	@Override
	public void destroy() {
		super.destroy();

		getConfig().removeListener(configListener);

		ExecutionManager manager = getServices().getExecutionManager();
		if (manager != null)
			manager.removeListener(orderListener);
		jclient.ClientApp.getInstance().getOrderManager().removeSelectionListener(sessionOrders);

		// The scheduler is destroyed last, once no listener can start it again.
		refreshScheduler.destroy();
	}

	private void restoreColors(JComponent row, RowItem rowItem, int rowIndex, int colIndex, boolean selected) {
		Color modelColor = (Color) row.getClientProperty("modelColor");
		// No model color means applyModelStyling set nothing, so the base renderer's colors stay
		// as they are.
		if (modelColor == null) {
			return;
		}

		row.putClientProperty("modelColor", null);
		// The background is reset to the view's color and repainted through paintRowBackground,
		// and the highlight is then applied as the foreground color.
		row.setBackground(getView().getBackgroundColor());
		paintRowBackground(row, rowItem, rowIndex, colIndex, selected);
		row.setForeground(modelColor);
	}

	@Override
	public boolean acceptsRowType(Class<? extends RowItem> rowType) {
		return rowType == OrderRow.class;
	}

	@Override
	protected void refreshFilter() {
		super.refreshFilter();

		if (getPage() != null)
			getPage().getCompletedTypesFilter().setTypes(filterProvider.getFilterType().completedOrderTypes());
	}

	@Override
	public void removeOrder(long applicationId, boolean synch) {
		OrdersFilterType filter = filterProvider.getFilterType();
		// A synchronous removal is ignored while the filter is ALL or COMPLETED, so finished
		// orders stay listed; any other removal also clears the id from the three tracking
		// collections.
		if (synch && (filter == OrdersFilterType.ALL || filter == OrdersFilterType.COMPLETED))
			return;

		super.removeOrder(applicationId, synch);
		pendingRemovalIds.remove(applicationId);
		orderStates.remove(applicationId);
		hiddenIds.remove(applicationId);
	}

	@Override
	protected RowModel createRow(SelectionModel order, Contract2 contract) {
		Contract2 orderContract = order.getContract();
		// A spread leg whose spread key differs from its root order's key gets the column model
		// when spread columns are enabled; every other order gets a plain OrderRow.
		if (orderContract.isSpread() && !DebugFlags.isEqual(orderContract.getSpreadKey(), getRootOrder(order).getSpreadKey())) {

			if (getServices().getFeatures().isSpreadColumnsEnabled())
				return new ActivityColumnsModel(this, order);
		}
		return new OrderRow(this, order, order.getContract());
	}

	private static SelectionModel getRootOrder(SelectionModel o) {
		SelectionModel e = o.getParentOrder();
		if (e != null)
			return e;

		// Without a linked parent, the order manager is searched by parent id. An empty result or
		// the order itself counts as no root, so EMPTY is returned.
		e = jclient.ClientApp.getInstance().getOrderManager().findOrder(o.getParentOrderId());

		if (SelectionModel.isEmpty(e) || (e == o))
			return SelectionModel.EMPTY;

		return e;
	}

	@Override
	public void addOrderRow(SelectionModel order) {
		// Ids of zero or below and ids already shown are ignored; a new row is appended at the end
		// and announced as a one-row insert at that last index.
		if (order.getOrderId() <= 0 || indexOfOrderId(order.getOrderId()) != -1)
			return;

		appendRow(createRow(order, order.getContract()));
		int rowIndex = getRowCount() - 1;
		fireTableRowsInserted(rowIndex, rowIndex);
	}

	@Override
	protected void updateOrder(SelectionModel order) {
		super.updateOrder(order);
		refreshScheduler.start();
	}

	@Override
	public int expandRow(int index, RowItem elem, boolean expand) {
		RowItem[] elems = getSelectedRows();
		int position = super.expandRow(index, elem, expand);

		if (position >= 0 && elems != null && elems.length > 0 && getGrid().hasFocus()) {
			restoreSelection(elems);
		}
		return position;
	}

	@Override
	protected boolean acceptsOrder(SelectionModel order) {
		boolean changed = super.acceptsOrder(order);
		if (!changed)
			return false;

		return matchesAccountFilter(order);
	}

	@Override
	public void addOrder(SelectionModel order) {
		super.addOrder(order);
		refreshScheduler.start();
	}

	/** Resuming repaints the rows with what changed while paused. */
	public void setPaused(boolean isPaused) {
		paused = isPaused;
		if (!isPaused)
			refreshScheduler.start();
	}

	public void oneCancelOtherOrderModified() {
		refreshScheduler.start();
	}

	@Override
	public boolean acceptsLiveOrder(SelectionModel order) {
		boolean result;
		OrdersFilterType filter = filterProvider.getFilterType();
		// An order passes only if it matches the account filter and the filter type shows live
		// orders; a rejected order that is already completed is moved to the completed list.
		result = matchesAccountFilter(order) && (filter == OrdersFilterType.ALL || filter == OrdersFilterType.LIVE);
		if (!result && order.isCompleted()) {
			moveToCompleted(order);
		}
		return result;
	}

	@Override
	protected boolean matchesAccountFilter(SelectionModel order) {

		// With no account selection every order matches, as it also does when the selection is
		// AccountSpec.ALL.
		if (filterProvider.getAccountSelection() == null) {
			return true;
		}
		AccountSpec acctSpec = filterProvider.getAccountSelection().getAccountSpec();
		if (!acctSpec.equals(AccountSpec.ALL) && !belongsToAccount(order, acctSpec.getAccount()))
			return false;

		return true;
	}

	@Override
	public void reload() {
		reloadAll();
	}

	public void onFilterChanged() {
		CustomTable table = getTable();
		if (table != null) {
			Window window = SwingUtilities.getWindowAncestor(table);
			if (window != null && window.getOwnedWindows() != null) {

				// Only showing AttachedPopup windows owned by the table's window are closed, since
				// they may refer to rows the new filter removes.
				for (Window dialog : window.getOwnedWindows()) {
					if (!dialog.isShowing())
						continue;

					if (dialog instanceof AttachedPopup) {
						dialog.dispose();
					}
				}
			}
		}

		resetSelection();

		// The page's completed-type filter is updated to follow the new filter type, as
		// refreshFilter does.
		if (getPage() != null)
			getPage().getCompletedTypesFilter().setTypes(filterProvider.getFilterType().completedOrderTypes());

		refreshScheduler.start();
	}

	private void applySortFromSettings() {
		int columnPos = getConfig().getSortColumn();
		boolean desc = getConfig().isSortDescending();

		if (columnPos != -1) {
			Column column = getView().getColumnLayout().getColumnSet().findColumn(columnPos);

			if (column == null || column.getColumnId() != columnPos || !(column instanceof SortableColumn)) {
				return;
			}

			SortableColumn sortColumn = (SortableColumn) column;
			jcolumn.sort.ColumnSorter.sort(sortColumn, getGrid(), desc);
		}
	}

	@Override
	protected void onOrderInitialized(SelectionModel order, Contract2 contract, boolean wasInitialized) {
		super.onOrderInitialized(order, contract, wasInitialized);

		// Orders that are still working need nothing beyond the base handling.
		if (!order.isCompleted()) {
			return;
		}

		moveToCompleted(order);

		// hiddenIds keeps a completed order from being highlighted again when it is initialized
		// again.
		if (hiddenIds.contains((long) order.getOrderId())) {
			return;
		}

		hiddenIds.add((long) order.getOrderId());
		markForRemoval(order);
	}

	@Override
	public void update(Observable observable, Object obj) {
		final SelectionModel order = (SelectionModel) obj;
		final long applicationId = order.getOrderId();

		// An order turning inactive is highlighted once; if it becomes active again its id is
		// dropped, so a later inactive turn highlights it again.
		if (order.getStatus().isInactive()) {
			if (!pendingRemovalIds.contains(applicationId)) {
				pendingRemovalIds.add(applicationId);

				markForRemoval(order);
			}
		} else if (pendingRemovalIds.contains(applicationId)) {
			pendingRemovalIds.remove(applicationId);
		}

		if (!order.isCompleted()) {
			final int actualState = order.getFillState().getValue();
			final Integer knownState = orderStates.get(applicationId);

			boolean shouldRefresh;
			// The first time an order is seen, it is highlighted and its fill state is stored.
			// Later a changed fill state highlights it again unless its fix state is pending, and
			// the stored state is updated. In both cases the row is refreshed only when the order
			// reports changes.
			if (knownState == null) {
				markForRemoval(order);
				orderStates.put(applicationId, actualState);
				shouldRefresh = order.hasChanges();
			} else {
				shouldRefresh = knownState.equals(actualState);
				if (!shouldRefresh) {
					if (!order.getFixState().isPending())
						markForRemoval(order);
					orderStates.put(applicationId, actualState);
				}
				shouldRefresh = order.hasChanges();
			}

			if (shouldRefresh)
				refreshOrder(order);

			return;
		}

		// A completed order that matches the account filter is added only when it is not already
		// shown and this model has no parent model; one that does not match is removed.
		if (matchesAccountFilter(order)) {
			if (indexOfOrder(order) >= 0)
				return;

			PageTableModel model = getParentModel();
			if (model != null) {
				return;
			}
			addOrder(order);
			return;
		}

		removeOrder(applicationId, false);
	}

	@Override
	public int insertElement(Object event, int offset) {
		int result = super.insertElement(event, offset);

		if (event instanceof WidgetProvider) {
			for (ActivityWidget widget : ((WidgetProvider) event).getWidgets()) {
				// Widget rows go right after the element: with offset 4 and two widgets they land
				// at rows 5 and 6.
				insertRow(++offset, (RowItem) widget);
			}
		}
		return result;
	}

	@Override
	public int removeElement(Object elem, int pos) {
		int p = pos;
		if (elem instanceof WidgetProvider) {
			// Widget rows are taken out before the base class removes the element itself.
			for (ActivityWidget widget : ((WidgetProvider) elem).getWidgets())
				removeRow((RowItem) widget);
		}

		p = super.removeElement(elem, pos);

		return p;
	}

	// Accessors for the table's helpers (TableRefreshTask, HighlightExpiryTask, TableConfigListener,
	// TableExecutionListener).
	static void runRefresh(ActivityMonitorOrdersTable t) {
		t.refreshRows();
	}

	static void expireHighlight(ActivityMonitorOrdersTable t, Long orderId) {
		t.pendingCompletedIds.remove(orderId);
		// Clears the order's highlight and asks for a repaint, which is still subject to the 250
		// ms throttle and the pause.
		t.refreshRows();
	}

	/** An order of the session was added or changed: a shown one is redrawn, a new one gets its row as reload gives it (addOrder). */
	static void onOrder(ActivityMonitorOrdersTable t, SelectionModel order) {
		for (RowItem row : t.getRows()) {
			// Rows are matched by object identity, not by order id.
			if (row.getOrder() == order) {
				t.updateOrder(order);
				return;
			}
		}
		t.addOrder(order);
	}

	static void onExecution(ActivityMonitorOrdersTable t, ExecutionEvent event) {
		// The execution may highlight its order, and a repaint is requested in every case.
		t.addCompletedEvent(event);
		t.refreshScheduler.start();
	}
}
