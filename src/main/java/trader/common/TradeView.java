/*
 * Shows the filled orders of one activity view as a scrolled table. The constructor fills the
 * model from the order manager's current orders and subscribes it, so later order changes arrive
 * through modelUpdated. Every row change is queued on the Swing event thread, both from the
 * listener and from reset, which empties the model and replays all orders. Model decides which
 * orders qualify, and Table reads the contract ids off the page rows. destroy must be called to
 * unsubscribe the model from the order manager.
 */
package trader.common;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.PageTableModel;
import jclient.SelectionModel;

import jcolumn.Layout;
import jcolumn.LayoutFactory;

import jtable.layout.ActiveOrdersMode;

import trader.common.activity.ActivityConfig;
import trader.configuration.data.TraderConfig;

/**
 * The trades panel of a window's activity view: the orders of the view's source that have fills, a
 * row each, added as the order manager reports the fills.
 */
public class TradeView {

    private final Model model;
    private final Table table;
    private final JScrollPane panel;

    public TradeView(ClientApp app, TraderConfig settings, Layout columns, ActivityConfig config) {
        // With no column layout given, the layout LayoutFactory returns for a null name is used.
        model = new Model(config, columns != null ? columns : LayoutFactory.forName(null));
        table = new Table(model);
        panel = new JScrollPane(table);
        // The listener is added before the replay loop, so an order that changes between the two
        // still reaches the model. Because modelUpdated either adds or refreshes, a second report
        // of the same order only refreshes its row.
        app.getOrderManager().addSelectionListener(model);
        for (SelectionModel order : app.getOrderManager().getOrders()) {
            model.modelUpdated(order);
        }
    }

    public Component getPanel() {
        return panel;
    }

    public Table getTable() {
        return table;
    }

    public void applyColor(Color color) {
        table.setBackground(color);
    }

    /** Shows the trades anew. */
    public void reset() {
        // Clearing and refilling run in one queued task, so no other queued update can land
        // between emptying the rows and replaying the orders.
        SwingUtilities.invokeLater(() -> {
            model.clearRows();
            for (SelectionModel order : ClientApp.getInstance().getOrderManager().getOrders()) {
                model.modelUpdated(order);
            }
        });
    }

    public void destroy() {
        ClientApp.getInstance().getOrderManager().removeSelectionListener(model);
        model.destroy();
    }

    /** The filled orders the source accepts. */
    static final class Model extends PageTableModel implements jclient.SelectionListener {
        private final ActivityConfig config;

        Model(ActivityConfig config, Layout columns) {
            super(columns, ActiveOrdersMode.STANDARD, false);
            this.config = config;
        }

        @Override
        protected boolean acceptsOrder(SelectionModel order) {
            // No source, or a source without criteria, means every filled order is accepted. For
            // example, an order with 100 filled passes, and one with 0 filled never does, whatever
            // the criteria.
            trader.common.order.OrderCriteria criteria = config.getSource() == null ? null : config.getSource().getCriteria();
            return !SelectionModel.isEmpty(order) && order.getFilledQuantity() > 0 && (criteria == null || criteria.matches(order));
        }

        @Override
        public void modelUpdated(SelectionModel order) {
            SwingUtilities.invokeLater(() -> {
                // The lookup runs on the event thread, in the same task as the add, so an order
                // already shown is refreshed in place rather than added as a second row.
                if (indexOfOrder(order) >= 0) {
                    refreshOrder(order);
                } else {
                    addOrder(order);
                }
            });
        }
    }

    /** The trades table: the contracts it shows, by conid. */
    public static final class Table extends CustomTable {
        Table(PageTableModel model) {
            super(model);
        }

        public java.util.Set<Integer> getContracts() {
            java.util.Set<Integer> conids = new java.util.HashSet<Integer>();
            // Null rows and rows without a contract are skipped. The set drops duplicates, so two
            // trades in one contract give a single conid.
            for (int i = 0; i < page().getRowCount(); i++) {
                if (page().getRow(i) != null && page().getRow(i).getContract() != null) {
                    conids.add(page().getRow(i).getContract().getConid());
                }
            }
            return conids;
        }
    }
}
