/*
 * Accepts tooltip text for a news entry together with its time, an append flag and a data type,
 * and exposes the current data type.
 */
package com.ib.chart.charting.tooltip;

import feature.rss.NewsEntry;

public interface TooltipSink {

    public IToolTipAcceptor.TooltipDataType getDataType();

    public void addTooltip(NewsEntry entry, String text, String time, boolean append, IToolTipAcceptor.TooltipDataType dataType);

    void setDataType(IToolTipAcceptor.TooltipDataType dataType);

}
