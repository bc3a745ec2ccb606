/*
 * The orders card of the activity monitor. The constructor builds the filter panel, the orders
 * table model, the table, its column mouse handler, popup handler and selection provider, then
 * adds the table in a scroll pane. Account and filter changes reload the model and repaint the
 * table. The panel is its own action target, taking its orders from the model without needing a
 * selection. postCreate and destroy pass on to the filter and table, and destroy also tears down
 * the other parts it created.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.CustomTable;
import jclient.Order;
import jclient.TableRow;

import jcolumn.ColumnListener;
import jcolumn.ColumnSets;
import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.TableSelectionProvider;

import jtable.layout.ActiveOrdersMode;
import jtable.layout.IColumnType;

import trader.common.PanelKind;
import trader.common.PanelKinds;
import trader.common.tag.Tags;

public class OrdersPanel extends ActivityMonitorPanel implements trader.action.ActionTarget, pelbetec.HotkeyTargetSource  {

    /**
     * Passed to the base constructor as the title, so getPanelName returns it.
     */
    private static final String ordersTitle = "orders";

    private final ActivityMonitorOrdersTable tableModel;
    private final OrdersActivityTable table;

    private final OrdersFilterPanel filter;
    private final TableSelectionProvider selectionProvider;
    private final ColumnListener columnMouseListener;

    private final OrdersPopupHandler popupHandler;

    @Override
    public JPanel getFilterPanel() {
        return filter;
    }


    @Override
    public SelectionProvider getSelectionProvider() {
        return selectionProvider;
    }

    public OrdersFilterType getFilterType() {
        return filter.getFilterType();
    }


    /** The actions of the panel and its menus act through the monitor's hotkey target. */
    @Override
    public trader.common.hotkey.HotkeyTarget getHotkeyTarget() {
        // Comes from the table model, so hotkeys act on the monitor the model was created for.
        return tableModel.getHotkeyTarget();
    }


    @Override
    public HotkeyMgr getHotkeyMgr() {
        return app().hotkeys();
    }


    @Override
    public Columns createColumns() {
        return ColumnSets.ORDERS.get().createColumns();
    }


    public ActivityMonitorOrdersTable getTableModel() {
        return tableModel;
    }


    private final ActivityMonitor monitor;

    /** Where the account the orders are filtered by is chosen: the monitor. */
    public ActivityMonitor getAccountSelection() {
        return monitor;
    }

    /**
     * The base constructor runs first, registering with the configuration and creating the
     * OrdersPanelDelegate through createDelegate, before any of this panel's fields are set.
     */
    public OrdersPanel(ActivityMonitor activityMonitor) {
        super(ordersTitle);
        this.monitor = activityMonitor;

        filter = new OrdersFilterPanel(this, activityMonitor.getContent().getOrdersFilter() );
        // The model is given this panel and the monitor, and the table wraps it, so the model must
        // exist before the table.
        tableModel = new ActivityMonitorOrdersTable(ColumnSets.ORDERS.get(), ActiveOrdersMode.DEFAULT, true, this, activityMonitor);
        table = new OrdersActivityTable(tableModel);
        columnMouseListener = new OrdersColumnMouseHandler(table, 3004, IColumnType.ORDER_COLUMNS);
        table.addColumnMouseListener(columnMouseListener);
        popupHandler = new OrdersPopupHandler(table);
        styleTable(table);
        JScrollPane scrollPane = wrapInScrollPane(table);
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
        // The popup listener goes on the scroll pane, so presses on the scroll pane outside the
        // table's rows also reach the popup handler.
        addPopupListener(scrollPane);
        selectionProvider = new TableSelectionProvider(activityMonitor.getWindow(), Context.ACTIVITY_MONITOR_ORDERS, table);
        selectionProvider.setGroup(feature.group.Groups.current());

        // auto-resize depends on the user preference, so load up this preference via config.
        applyAutoResize();
        // Loads the rows for the first time.
        refresh();
    }


    private void addPopupListener(Component component) {
        // Mouse listener to notify when popup needs to be shown
        component.addMouseListener(new PopupMouseAdapter(this));
    }


    @Override
    ActivityPanelDelegate createDelegate() {
        return new OrdersPanelDelegate();
    }


    @Override
    public void postCreate() {
        filter.postCreate();
        // The table's postCreate walks up to its frame and scroll pane, so it relies on the panel
        // already sitting in a window.
        table.postCreate();
    }


    @Override
    public void setPaused(boolean isPaused) {
        // The base class's suspend and resume arrive here.
        tableModel.setPaused(isPaused);
    }

    /**
     * Reloads the model, then repaints so the table shows the new rows.
     */
    private void refresh() {
        tableModel.reload();
        table.repaint();
    }


    @Override
    public void destroy() {
        // Base teardown first (delegate, config listener, children). The column listener is
        // removed before the table is destroyed.
        super.destroy();
        tableModel.destroy();
        filter.destroy();
        selectionProvider.dispose();
        table.removeColumnMouseListener(columnMouseListener);
        table.destroy();
        popupHandler.destroy();
    }


    @Override
    public void onAccountChanged() {
        refresh();
    }


    void onOrdersFilterChanged() {
        refresh();

        // After the reload, ActivityIndicator.refresh is called as well.
        feature.activityindicator.ActivityIndicator.refresh();
    }


    @Override
    public String getCaption() {
        return Tags.ORDERS_CAPTION.text();
    }


    @Override
    public PanelKind getPanelKind() {
        return PanelKinds.ORDERS;
    }


    @Override
    public CustomTable getTable() {
        return table;
    }


    @Override
    public void goPink(boolean inBack) {
        table.goPink(inBack);
    }


    @Override
    public String getLayoutId() {
        return Tags.ORDERS.id();
    }


    @Override
    public TableRow[] getRowObjects() {
        return tableModel.getRows().toArray(new TableRow[0]);
    }


    @Override
    public trader.action.ActionTarget getActionTarget() {
        return this;
    }


    @Override
    public boolean requiresSelection() {
        // False, so actions can run with no selected row and take every order from getOrders.
        return false;
    }


    @Override
    public Order[] getOrders() {
        // Copies the model's order list into an Order array of the same size.
        Vector order = getTableModel().getOrderList();
        return (Order[]) order.toArray(new Order[order.size()]);
    }


    /**
     * Lets PopupMouseAdapter reach the private popup handler.
     */
    static OrdersPopupHandler getPopupHandler(OrdersPanel panel) {
        return panel.popupHandler;
    }

}
