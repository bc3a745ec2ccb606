/*
 * Pairs a DataSourceKey with a hidden flag. It names the item's graph so the item can be grouped,
 * and it walks itself for a LegendVisitor.
 */
package com.ib.chart.charting.legend;

import solleza.data.DataSourceKey;
import solleza.misc.GraphSource;

/**
 * One series in a chart legend, grouped under the graph it belongs to.
 */
public class LegendItem {
    private final DataSourceKey key;
    private final boolean hidden;

    public LegendItem(DataSourceKey key, boolean hidden) {
        this.key = key;
        this.hidden = hidden;
    }

    public DataSourceKey getKey() {
        return key;
    }

    public String getName() {
        return key.resolveName();
    }

    public boolean isVisible() {
        return !hidden;
    }

    /** The name of the item's graph; items of no graph go to the default group. */
    public String getGroupId() {
        GraphSource series = key.getSeries();
        // A missing series, missing graph settings or a null name all give "", the id that
        // LegendGroup treats as the default group.
        if (series == null || series.getGraphSettings() == null) {
            return "";
        }
        String name = series.getGraphSettings().getName();
        return name == null ? "" : name;
    }

    public String getGroupName() {
        return getGroupId();
    }

    void accept(LegendVisitor visitor) {
        visitor.visitItem(this);
        // The check box gets the visible state, so true means shown. The visitor then receives the
        // name and endItem, in that order.
        visitor.visitCheckBox(!hidden);
        visitor.visitText(getName());
        visitor.endItem();
    }
}
