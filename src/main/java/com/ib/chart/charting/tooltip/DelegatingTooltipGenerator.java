/*
 * Adapts a DataSeriesTooltip to JFreeChart's XYToolTipGenerator by replacing whatever series index
 * the chart passes with the one fixed at construction. isEnabled and hasData return false when no
 * generator is set, while both generate methods call it directly.
 */
package com.ib.chart.charting.tooltip;

import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

/**
 * Wraps another tooltip generator and always passes it the series index given at construction.
 */
public class DelegatingTooltipGenerator implements TooltipManager, XYToolTipGenerator {

    protected DataSeriesTooltip generator;
    /**
     * The series index passed in place of the caller's argument on every call.
     */
    protected int seriesIndex;

    public DelegatingTooltipGenerator(DataSeriesTooltip tooltip, int index) {
        this.generator = tooltip;
        this.seriesIndex = index;
    }
    
    @Override
    public boolean isEnabled() {
        return generator != null && generator.isEnabled();
    }

    @Override
    public boolean hasData() {
        return generator != null && generator.hasData();
    }

    public String generateToolTip(XYDataset dataset, int unusedSeriesIndex, int item) {
        return generator.generateToolTip(dataset, this.seriesIndex, item);
    }

    @Override
    public String createToolTip(XYDataset dataset, int unusedSeriesIndex, int item, boolean html) {
        return generator.createToolTip(dataset, this.seriesIndex, item, html);
    }

}
