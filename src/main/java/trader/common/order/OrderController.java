/*
 * Provides the orders part of an activity view. A Model follows the order manager's add and update
 * callbacks and reloads on the Swing thread. A Table shows that model inside a scroll pane made
 * once by createView. The model is made lazily by either createView or getModel under the
 * controller's lock, with the default layout and STANDARD mode when none is given. Filtering,
 * pausing, cancelling and order mapping all work on the rows the model currently holds. The
 * model's listener stays registered until destroy.
 */
package trader.common.order;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;

import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import feature.configure.plugins.generic.GenericPlugins;
import feature.font.FontType;

import jclient.AccountFilter;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.CustomTable;
import jclient.PageTableModel;
import jclient.RowItem;
import jclient.SelectionModel;
import jclient.popup.WindowPopupMenu;

import jcolumn.Layout;
import jcolumn.LayoutFactory;

import belvalio.IContentProvider;

import jtable.layout.ActiveOrdersMode;

import obtator.trader.common.DialogCallback;
import obtator.trader.common.traverse.PopupTrigger;

import trader.action.ActionException;
import trader.action.ActionHandler;
import trader.common.activity.ActivityConfig;
import trader.common.activity.TableMetrics;
import trader.common.tag.Tags;
import trader.order.OrderBean;

/**
 * The orders panel of a window's activity view: the session's orders that the window's activity
 * source accepts (its criteria and the account filter), in a table that follows the order manager.
 * It is the view's action handler.
 */
public class OrderController implements ActionHandler {

    private final ActivityConfig config;
    /**
     * Made by whichever of createView or getModel runs first; table and panel are set only by
     * createView.
     */
    private Model model;
    private Table table;
    private JScrollPane panel;

    public OrderController(ActivityConfig config) {
        this.config = config;
    }

    /** Makes the table of the orders in a scroll pane; a second call keeps the first. */
    public void createView(IContentProvider owner, Layout layout, ActiveOrdersMode mode, FontType fontType) {
        // A made panel means the view exists, so a second call also ignores its new layout and
        // mode.
        if (panel != null) {
            return;
        }
        // Same lock as getModel, so the two never each make a model.
        synchronized (this) {
            // A null layout falls back to the default from forName(null) and a null mode to
            // STANDARD; a model getModel made earlier only takes the new layout.
            if (model == null) {
                model = new Model(config, layout != null ? layout : LayoutFactory.forName(null), mode != null ? mode : ActiveOrdersMode.STANDARD);
            } else if (layout != null) {
                model.setLayout(layout);
            }
        }
        table = new Table(model);
        panel = new JScrollPane(table);
        // Queued on the Swing thread, so the rows fill after the table exists.
        SwingUtilities.invokeLater(model::reload);
    }

    /** The orders shown (made on first use with the default columns). */
    public synchronized Model getModel() {
        if (model == null) {
            model = new Model(config, LayoutFactory.forName(null), ActiveOrdersMode.STANDARD);
        }
        return model;
    }

    /** The table of the orders; null before createView. */
    public Table getTable() {
        return table;
    }

    /** The panel the view shows the orders in; null before createView. */
    public Component getPanel() {
        return panel;
    }

    /** The window the orders panel is in, or null while it is in none. */
    public Window getOrderWindow() {
        // Null while the panel is not yet in a window.
        return panel == null ? null : SwingUtilities.getWindowAncestor(panel);
    }

    /** The window's own panel the activity view sits under: the tab that holds it. */
    // guess: no file says which panels these are; the toggle only asks whether they are a scanner or a rebalance panel
    public Object getPrimaryPanel() {
        // The nearest TabPanel above the orders panel, or null when it is not inside one.
        return panel == null ? null : SwingUtilities.getAncestorOfClass(trader.tab.TabPanel.class, panel);
    }

    public Object getSecondaryPanel() {
        Object primary = getPrimaryPanel();
        // The container the primary panel sits in.
        return primary == null ? null : ((Component) primary).getParent();
    }

    /** Where the divider goes for the requested position: the position, kept inside the view's window. */
    public int getDividerLocation(int newPos) {
        Window window = getOrderWindow();
        // With a 600-pixel-high window, 750 gives 600 and -20 gives 0; with no window the position
        // is returned as asked.
        return window == null ? newPos : Math.max(0, Math.min(newPos, window.getHeight()));
    }

    public MenuFactory getMenuFactory() {
        return new MenuFactory();
    }

    public void applyFont(Font font) {
        if (table != null) {
            table.applyFont(font);
        }
    }

    public void applyColor(Color color) {
        if (table != null) {
            table.setBackground(color);
        }
    }

    /** Shows the orders anew. */
    public void reset() {
        // Goes through getModel, so it works before createView too.
        SwingUtilities.invokeLater(getModel()::reload);
    }

    public void clearFilter() {
        // Dropping the filter also queues a reload, since setAccountFilter does.
        getModel().setAccountFilter(null);
    }

    /** The order bean of an order the view shows (by its id); OrderBean.NONE for another order. */
    public OrderBean mapOrder(OrderBean newOrderBean) {
        // Looked up by order id among the shown rows: a bean for order 42 comes back unchanged
        // only while order 42 is shown.
        return newOrderBean != null && getModel().findOrder(newOrderBean.getOrderId()) != null ? newOrderBean : OrderBean.NONE;
    }

    /** The same, for the order a result is of. */
    public OrderBean mapOrder(OrderBean newOrderBean, ResultBean fromResultBean) {
        // The shown-order test uses the result's id, but it is the new bean that is returned.
        return fromResultBean != null && getModel().findOrder(fromResultBean.getOrderId()) != null ? newOrderBean : OrderBean.NONE;
    }

    /** Cancels the cancelable orders the view shows. */
    public void cancelOrders() throws ActionException {
        // orders() gives a fresh list, so cancels that change the rows do not disturb this loop.
        for (SelectionModel order : getModel().orders()) {
            if (order.isCancelable()) {
                ClientApp.getInstance().getOrderManager().cancel(order);
            }
        }
    }

    public void destroy() {
        if (model != null) {
            model.destroy();
        }
    }

    /** The session's orders the window's source accepts, one row each, updated as the order manager tells. */
    public static class Model extends PageTableModel implements jclient.SelectionListener {
        private final ActivityConfig config;
        /**
         * Both flags are volatile because the order manager's callbacks, reloads and setters may
         * run on different threads.
         */
        private volatile AccountFilter accountFilter;
        private volatile boolean paused;

        Model(ActivityConfig config, Layout layout, ActiveOrdersMode mode) {
            super(layout, mode, false);
            this.config = config;
            // Listens from construction on; only destroy takes the model off the order manager.
            ClientApp.getInstance().getOrderManager().addSelectionListener(this);
        }

        /** Whether the order belongs in the view: the source's criteria take it and its account is not filtered out. */
        public boolean acceptsOrder(SelectionModel order) {
            OrderCriteria criteria = config.getSource() == null ? null : config.getSource().getCriteria();
            AccountFilter filter = accountFilter;
            // An empty order is never taken; an order without an account passes any account
            // filter.
            return !SelectionModel.isEmpty(order) && (criteria == null || criteria.matches(order))
                    && (filter == null || order.getAccount() == null || !filter.isExcluded(order.getAccount()));
        }

        public void setAccountFilter(AccountFilter filter) {
            accountFilter = filter;
            SwingUtilities.invokeLater(this::reload);
        }

        /** Whether an order of the contract is shown. */
        public boolean accepts(Contract2 contract) {
            for (SelectionModel order : orders()) {
                // Contracts are compared by identity, so an equal but distinct contract object
                // does not count.
                if (order.getContract() == contract) {
                    return true;
                }
            }
            return false;
        }

        public int indexOf(SelectionModel order) {
            return indexOfOrder(order);
        }

        SelectionModel findOrder(int orderId) {
            for (SelectionModel order : orders()) {
                if (order.getOrderId() == orderId) {
                    return order;
                }
            }
            return null;
        }

        java.util.List<SelectionModel> orders() {
            java.util.List<SelectionModel> orders = new java.util.ArrayList<SelectionModel>();
            // Rows that are null or hold an empty order are skipped, so the list can be shorter
            // than the row count.
            for (int i = 0; i < getRowCount(); i++) {
                RowItem row = getRow(i);
                if (row != null && !SelectionModel.isEmpty(row.getOrder())) {
                    orders.add(row.getOrder());
                }
            }
            return orders;
        }

        /** Stops following the orders (the window's tab is hidden) until resume. */
        public void pause() {
            paused = true;
        }

        /** Follows the orders again, showing them as they are now. */
        public void resume() {
            paused = false;
            SwingUtilities.invokeLater(this::reload);
        }

        @Override
        public void orderAdded(SelectionModel order) {
            // Additions that arrive while paused are dropped; resume reloads to catch up.
            if (!paused) {
                SwingUtilities.invokeLater(() -> {
                    // Checked on the Swing thread at run time, so an order reported twice is added
                    // once.
                    if (indexOfOrder(order) < 0) {
                        addOrder(order);
                    }
                });
            }
        }

        @Override
        public void modelUpdated(SelectionModel order) {
            if (!paused) {
                // Updates while paused are dropped as well.
                SwingUtilities.invokeLater(() -> refreshOrder(order));
            }
        }

        @Override
        public void destroy() {
            ClientApp.getInstance().getOrderManager().removeSelectionListener(this);
            // Unregistered before the page is torn down, so no callback reaches a destroyed model.
            super.destroy();
        }
    }

    /** The orders table: its metrics lay the activity panel out; pink while the session's pink mode is on. */
    public static class Table extends CustomTable implements TableMetrics {
        private static final Color PINK = new Color(255, 228, 235);
        private final Color normal;
        private boolean open;

        Table(Model model) {
            super(model);
            // Captured at construction, so goPink(false) brings back this colour, even after a
            // later setBackground.
            normal = getBackground();
        }

        public void goPink(boolean pink) {
            setBackground(pink ? PINK : normal);
        }

        /** The table stops following the orders (the activity stops). */
        public void stop() {
            ((Model) page()).pause();
        }

        /** Whether the activity panel of the table is open (not collapsed). */
        public void setOpen(boolean open) {
            this.open = open;
        }

        public boolean isOpen() {
            return open;
        }

        @Override
        public int calculateTableHeight(int maxRows) {
            int header = getTableHeader() == null ? 0 : getTableHeader().getPreferredSize().height;
            // With a 24-pixel header, 10 rows, maxRows 5 and rows 18 high: 24 + 5 × 18 = 114.
            return header + Math.min(getRowCount(), maxRows) * getRowHeight();
        }

        @Override
        public void setRowSelection(int row) {
            // Any index outside the rows, such as -1, clears the selection instead of throwing.
            if (row < 0 || row >= getRowCount()) {
                clearSelection();
            } else {
                setRowSelectionInterval(row, row);
            }
        }
    }

    /** Makes the view's right-click menus. */
    public final class MenuFactory {
        /** A menu of the items on the component; each item opens the editor of the orders' column layout. */
        public DialogCallback createMenu(Component component, String[] items, PopupTrigger trigger) {
            ConfigureMenu menu = new ConfigureMenu();
            for (String text : items) {
                JMenuItem item = new JMenuItem(text);
                // The window is looked up at click time, so the editor opens over wherever the
                // panel is then, or with null when it is in none.
                item.addActionListener(e -> ClientApp.getInstance().getConfigurationManager().open(GenericPlugins.LAYOUT, Tags.ORDERS.id(), getOrderWindow()));
                menu.addItem(item);
            }
            // The menu is attached to the component for the trigger; the caller keeps it as a
            // callback so it can be destroyed.
            menu.attach(component, trigger);
            return menu;
        }
    }

    /** A right-click menu that is taken off its component when destroyed. */
    static final class ConfigureMenu extends WindowPopupMenu implements DialogCallback {
    }
}
