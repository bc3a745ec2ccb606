/*
 * Gathers LegendItems under a description. It walks them for a visitor and sorts groups so that
 * the default group comes first.
 */
package com.ib.chart.charting.legend;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one graph in a chart legend; the default group (no description) comes first.
 */
class LegendGroup implements Comparable<LegendGroup> {
    private final String description;
    private final ChartLegend legend;
    private final List<LegendItem> items = new ArrayList<LegendItem>();

    LegendGroup(String description, ChartLegend legend) {
        // Null is stored as an empty string, which is what marks the default group.
        this.description = description == null ? "" : description;
        this.legend = legend;
    }

    String getDescription() {
        return description;
    }

    ChartLegend getLegend() {
        return legend;
    }

    /**
     * The live list, so changes made by callers show in later walks.
     */
    List<LegendItem> getItems() {
        return items;
    }

    void add(LegendItem item) {
        items.add(item);
    }

    boolean isDefault() {
        return description.isEmpty();
    }

    void accept(LegendVisitor visitor) {
        visitor.visitGroup(this);
        // The default group opens with visitGroup but writes no heading text.
        if (!isDefault()) {
            visitor.visitText(description);
        }
        for (LegendItem item : items) {
            item.accept(visitor);
        }
        visitor.endGroup();
    }

    @Override
    public int compareTo(LegendGroup other) {
        // Groups that differ in being default sort the default one first, whatever their
        // descriptions.
        if (isDefault() != other.isDefault()) {
            return isDefault() ? -1 : 1;
        }
        // Otherwise a case-sensitive String order applies. Example: "", "MACD" and "RSI" sort in
        // that order.
        return description.compareTo(other.description);
    }
}
