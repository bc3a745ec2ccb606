package feature.activitymonitor.ui;

import java.awt.BorderLayout;

import javax.swing.JTable;

import feature.activitymonitor.ActivityMonitor;

import jclient.PageTableModel;

import jcolumn.ColumnSets;

import jtable.layout.ActiveOrdersMode;

/** The positions card of the activity monitor: the positions page of the session in a positions table. */
public class PositionsPanel extends ActivityMonitorPanel {
    final ActivityMonitor monitor;
    private final PageTableModel page;
    private final PortfolioPositionsTable table;

    public PositionsPanel(ActivityMonitor monitor) {
        super("positions");
        this.monitor = monitor;
        this.page = new PageTableModel(ColumnSets.POSITIONS.get(), ActiveOrdersMode.DEFAULT, false);
        this.table = new PortfolioPositionsTable(page);
        setLayout(new BorderLayout());
        add(wrapInScrollPane(table), BorderLayout.CENTER);
    }

    @Override
    public JTable getTable() {
        return table;
    }

    @Override
    public void onAccountChanged() {
        page.fireTableDataChanged();
    }

    @Override
    public void destroy() {
        table.destroy();
        super.destroy();
    }
}
