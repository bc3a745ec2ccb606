/*
 * Lists the portfolio's positions in a page table model, one quote row per position. The
 * constructor registers a change listener on PortfolioType.IB.portfolio() and loads once. Every
 * change queues reload on the event thread, which empties the page and asks the contract cache for
 * each position's contract, adding a row as each answer arrives. destroy unregisters the listener
 * and releases the table.
 */
package feature.activitymonitor.ui;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import feature.activitymonitor.ActivityMonitor;

import app.risk.DebugFlags;

import jalrotor.PortfolioType;

import jclient.PageTableModel;
import jclient.RowItem;

import jcolumn.ColumnSets;

import jtable.layout.ActiveOrdersMode;

/**
 * The positions card of the activity monitor: the session's positions (the positions held here, a
 * row for each with its contract and size) in a positions table, taken anew on each change of them.
 */
public class PositionsPanel extends ActivityMonitorPanel {
    final ActivityMonitor monitor;
    private final PageTableModel page;
    private final PortfolioPositionsTable table;
    /** Counts the reloads: a contract that comes after a newer reload adds no row. */
    private int reloads;
    /**
     * The reload is queued with invokeLater, so the page model is only changed on the event
     * thread.
     */
    private final ChangeListener portfolioListener = e -> SwingUtilities.invokeLater(this::reload);

    public PositionsPanel(ActivityMonitor monitor) {
        super("positions");
        this.monitor = monitor;
        this.page = new PageTableModel(ColumnSets.POSITIONS.get(), ActiveOrdersMode.DEFAULT, false);
        this.table = new PortfolioPositionsTable(page);
        setLayout(new BorderLayout());
        add(wrapInScrollPane(table), BorderLayout.CENTER);
        // Later portfolio changes run reload again through this listener until destroy removes it.
        PortfolioType.IB.portfolio().addPortfolioListener(portfolioListener);
        reload();
    }

    /** The rows of the session's positions: the old rows go, a row for each position comes once its contract is known. */
    private void reload() {
        // Each reload takes a new number, and the callbacks compare it with reloads so that late
        // answers are dropped. For example, reload 3 sends its requests, a change starts reload 4,
        // and a contract for reload 3 that arrives afterwards sees 3 != 4 and adds nothing.
        final int reload = ++reloads;
        // The rows are copied first, so removeRow never runs while the collection from getRows is
        // being iterated.
        for (RowItem row : new ArrayList<RowItem>(page.getRows())) {
            page.removeRow(row);
        }
        for (DebugFlags position : PortfolioType.IB.portfolio().getPositions()) {
            // The answer is handed to the event thread before the row is built, so rows appear in
            // the order the answers come, not in position order.
            app().getContractCache().requestContract(position.getConid(), contract -> SwingUtilities.invokeLater(() -> {
                if (reload != reloads) {
                    return;
                }
                RowItem row = new jclient.QuoteRow(null, contract); // a quote row: the page gets its prices, which the value column reads
                row.setPosition(position.getSize());
                page.addRow(row);
                // Each added row refreshes the table on its own, because the answers come one at a
                // time.
                page.fireTableDataChanged();
            }));
        }
        // Shows the emptied page at once, before any contract answer has come in.
        page.fireTableDataChanged();
    }

    @Override
    public JTable getTable() {
        return table;
    }

    @Override
    public void onAccountChanged() {
        // Only redraws; the rows are not rebuilt for the new account.
        page.fireTableDataChanged();
    }

    @Override
    public void destroy() {
        // Unregisters before destroying the table, so later portfolio changes queue no more
        // reloads.
        PortfolioType.IB.portfolio().removePortfolioListener(portfolioListener);
        table.destroy();
        super.destroy();
    }
}
