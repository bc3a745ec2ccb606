/*
 * Supplies a selector's titles, style and per-item marker cells for a set of columns. The
 * constructor looks up the sort and filter configuration for the template and columns, then builds
 * a map from column id to small "S" and "F" markers. It builds this map once, and getCellCount and
 * getCellComponent only read it, so sorts or filters changed later appear only in a newly built
 * model. Titles come from each column's header text.
 */
package scanner.sidecar.vehicle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import jclient.ClientApp;

import jcolumn.Column;
import jcolumn.Columns;

import jtable.basic.ColumnContext;

import jutils.UiColors;

import scanner.sidecar.SidecarConfigRegistry;
import scanner.sidecar.SidecarManager;

import trader.common.FontUtils;
import trader.common.tag.LabelKeys;

import scanner.sidecar.vehicle.fields.selector.SelectorHost;
import scanner.sidecar.vehicle.fields.selector.SelectorItem;
import scanner.sidecar.vehicle.fields.selector.SelectorStyle;

public class ColumnHeaderModel implements SelectorHost {
    private static final String SORT_LABEL = "Sort";
    private static final String FILTER_LABEL = "Filter";

    private final Columns columns;
    /**
     * Holds the sorts and filters (SidecarConfigRegistry) for this template and these columns.
     */
    private final SidecarConfigRegistry sidecarManager;
    /**
     * Maps column id to (marker position to marker label); positions are packed from 0, with sort
     * before filter.
     */
    private final Map<Integer, Map<Integer, String>> cellMarkers;
    private final SelectorStyle selectorStyle;

    public Columns getColumns() {
        return columns;
    }

    private static SidecarManager getService() {
        return ClientApp.getInstance().getSidecarManager();
    }

    /**
     * Order matters: buildMarkers reads columns and sidecarManager, so both must be assigned
     * before it runs.
     */
    public ColumnHeaderModel(SidecarScannerTemplate template, Columns columns) {
        this.columns = columns;
        this.sidecarManager = getService().getScannerState().getFiltersForColumnSet(template, columns);
        this.cellMarkers = buildMarkers();
        this.selectorStyle = createSelectorStyle();
    }

    private SelectorStyle createSelectorStyle() {
        SelectorStyle style = new SelectorStyle();
        style.setBackground(UiColors.HEADER_BACKGROUND);
        style.setForeground(Color.WHITE);
        style.setSelectedBackground(new Color(153, 204, 255));
        style.setSelectedForeground(Color.BLACK);

        return style;
    }

    @Override
    public Component getCellComponent(SelectorItem item, int position) {
        // Item ids are column ids, and positions come from buildMarkers, so for a column with only
        // a filter, position 0 yields the "F" label.
        Map<Integer, String> itemMarkers = cellMarkers.get(new Integer(item.getId()));
        String marker = itemMarkers.get(position);

        if (FILTER_LABEL.equals(marker)) {
            return createFilterLabel();
        }

        if (SORT_LABEL.equals(marker)) {
            return createSortLabel();
        }
        return null;
    }

    private Component createFilterLabel() {
        return createLabel("F", LabelKeys.FILTER_TOOLTIP.text());
    }

    private Component createSortLabel() {
        return createLabel("S", LabelKeys.SORT_TOOLTIP.text());
    }

    /**
     * Marker labels are transparent, drawn in the border color with a font shrunk by
     * FontUtils.deriveSize(-3), and pushed 3 pixels down from the top.
     */
    private Component createLabel(String text, String tooltip) {
        JLabel label = new JLabel(text);
        Font font = FontUtils.deriveSize(label.getFont(), -3);
        label.setFont(font);
        label.setForeground(UiColors.BORDER_COLOR);
        label.setOpaque(false);
        label.setToolTipText(tooltip);
        label.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        return label;
    }

    @Override
    public int getCellCount(SelectorItem item) {
        Map<Integer, String> itemMarkers = cellMarkers.get(new Integer(item.getId()));
        // The cell count equals the marker count, which is 0, 1 or 2 for each column.
        return itemMarkers.size();
    }

    private Map<Integer, Map<Integer, String>> buildMarkers() {
        Map<Integer, Map<Integer, String>> markers = new HashMap<>();

        for (Column column : columns) {
            Map<Integer, String> columnMarkers = new HashMap<>();
            Integer columnId = column.getId();
            // The counter gives each present marker the next free position. A column with both a
            // sort and a filter gets 0 -> Sort and 1 -> Filter; one with only a filter gets 0 ->
            // Filter.
            int markerPosition = 0;

            if (!sidecarManager.getSortList(column.getId()).isEmpty()) {
                columnMarkers.put(markerPosition++, SORT_LABEL);
            }

            if (sidecarManager.getFilter(column.getId()) != null) {
                columnMarkers.put(markerPosition++, FILTER_LABEL);
            }

            // Every column gets an entry, even an empty one, so lookups for these columns find a
            // map.
            markers.put(columnId, columnMarkers);
        }
        return markers;
    }

    @Override
    public String getTitle(SelectorItem item) {
        return columns.getColumn(Integer.valueOf(item.getId())).getHeaderText((ColumnContext) null);
    }

    @Override
    public SelectorStyle getStyle() {
        return selectorStyle;
    }
}
