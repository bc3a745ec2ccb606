package com.ib.chart.charting.tooltip;

import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

/**
 * Makes the tooltip text of a chart item; generateToolTip gives it wrapped in HTML.
 */
public interface TooltipManager extends XYToolTipGenerator {
    /** @return whether tooltips are shown */
    boolean isEnabled();

    /** @return whether there is anything to show */
    boolean hasData();

    /** @param startNew true to wrap the text in a new HTML page */
    String createToolTip(XYDataset dataset, int seriesIndex, int itemIndex, boolean startNew);
}
