package com.ib.chart.charting.rendering;

import java.text.DateFormat;

/**
 * What a chart's tooltips take from the chart that draws them.
 */
public interface RenderingContext {

    /** The date format the chart's times are shown in. */
    DateFormat getRenderInfo();
}
