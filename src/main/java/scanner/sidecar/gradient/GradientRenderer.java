/*
 * Table cell renderer for gradient indicator columns. Each call clears one reused panel and
 * refills it with an indicator for every TickerColumn inside the cell's GradientIndicatorColumn.
 * Each value is placed in a step by the scanner panel's row metrics and coloured by the factory's
 * scale. Row metrics are cached per SidecarScannerPanel and rebuilt only after reset. The
 * indicator-to-model map holds the indicators of the most recently rendered cell only.
 */
package scanner.sidecar.gradient;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;
import jclient.RowItem;

import jcolumn.Column;
import jcolumn.TickerColumn;

import jtable.basic.GridTable;
import jtable.basic.IColumn;
import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.Metric;
import jtable.basic.RowFilter;
import jtable.layout.LayoutTable;

import scanner.sidecar.SidecarScannerPanel;

/**
 * Draws the cells of the gradient indicator column: for each inner column of the row an
 * indicator in the colour of the step its value falls into. The row metrics of each scanner panel
 * are built once and kept until reset (when the indicator type changes).
 */
public class GradientRenderer implements TableCellRenderer {
    /** The space between two indicators of a cell, in pixels. */
    public static final int INDICATOR_GAP = 4;

    /**
     * One panel serves every cell, so its children are only valid until the next render call.
     */
    private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, INDICATOR_GAP, 2));
    /**
     * An IdentityHashMap keys indicators by instance, so each indicator maps to its own model
     * whatever equals says.
     */
    private final Map<GradientIndicator, GradientCellModel> cellModels = new IdentityHashMap<GradientIndicator, GradientCellModel>();
    /**
     * Weak keys let a discarded scanner panel's metrics be collected without reset being called.
     */
    private final Map<SidecarScannerPanel, RowFilter> rowMetrics = new WeakHashMap<SidecarScannerPanel, RowFilter>();
    private final TableCellRenderer summaryRenderer = new DefaultTableCellRenderer();

    public GradientRenderer() {
        panel.setOpaque(true);
    }

    /** Forgets the row metrics built, so the next paint builds them for the current indicator type. */
    public synchronized void reset() {
        // Both maps are emptied, so the next metricsFor call asks the factory again.
        rowMetrics.clear();
        cellModels.clear();
    }

    public int getPreferredHeight(JTable table) {
        // At least the indicator height plus 4 pixels, which is 14 with the current SIZE when the
        // table's row height is smaller.
        return Math.max(table.getRowHeight(), GradientIndicator.SIZE.height + 4);
    }

    /** Summary rows show no indicators. */
    public TableCellRenderer getSummaryRenderer() {
        return summaryRenderer;
    }

    public GradientCellModel getCellModel(GradientIndicator indicator) {
        return cellModels.get(indicator);
    }

    @SuppressWarnings("rawtypes")
    public IColumn getColumn(JTable table, int index) {
        // Tables other than LayoutTable yield null rather than failing.
        return table instanceof LayoutTable ? GradientIndicatorColumn.findColumn((LayoutTable) table, index) : null;
    }

    /**
     * Synchronized with reset, so a clear cannot fall between the lookup and the put. Metrics are
     * built through the sidecar manager's gradient factory on the first use for each scanner.
     */
    private synchronized RowFilter metricsFor(SidecarScannerPanel scanner) {
        RowFilter metrics = rowMetrics.get(scanner);
        if (metrics == null) {
            metrics = ClientApp.getInstance().getSidecarManager().getGradientFactory().buildRowMetrics(scanner);
            rowMetrics.put(scanner, metrics);
        }
        return metrics;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The previous cell's indicators and models are dropped before any early return, so an
        // empty cell never shows stale ones.
        panel.removeAll();
        cellModels.clear();
        panel.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        // A negative row index or a table that is not a GridTable gets only the background panel.
        if (!(table instanceof GridTable) || row < 0) {
            return panel;
        }
        GridTable<?> grid = (GridTable<?>) table;
        Object rowObject = grid.getRowObject(row, column);
        IColumn<?, ?> cellColumn = grid.getColumnAt(column);
        // The scanner panel is found by walking up from the table; a table outside any
        // SidecarScannerPanel gets no indicators.
        SidecarScannerPanel scanner = (SidecarScannerPanel) SwingUtilities.getAncestorOfClass(SidecarScannerPanel.class, table);
        if (!(rowObject instanceof RowItem) || !(cellColumn instanceof GradientIndicatorColumn) || scanner == null) {
            return panel;
        }
        RowFilter metrics = metricsFor(scanner);
        GradientFactory factory = ClientApp.getInstance().getSidecarManager().getGradientFactory();
        // Only TickerColumn inner columns produce indicators, so a cell can show fewer indicators
        // than its column has inner columns.
        for (Column inner : ((GradientIndicatorColumn) cellColumn).getColumns()) {
            if (!(inner instanceof TickerColumn)) {
                continue;
            }
            Object cellValue = inner.getValue((RowItem) rowObject);
            // Null or non-numeric values become NaN, the empty marker that RowBuilder.isEmpty
            // recognises.
            double number = cellValue instanceof Number ? ((Number) cellValue).doubleValue() : Double.NaN;
            Metric metric = metrics.getMetric(inner.getId());
            // A colour scale is requested for each inner column from that column's own metric.
            GradientColors colors = factory.buildColors(MetricRange.VALUE, metrics, metric);
            GradientCellModel model = new GradientCellModel(factory.buildIndicator());
            model.update((TickerColumn) inner, metrics, colors, number, rowObject);
            panel.add(model.getIndicator());
            // Recorded so getCellModel can map an indicator from this render back to its model
            // until the next render clears the map.
            cellModels.put(model.getIndicator(), model);
        }
        return panel;
    }
}
