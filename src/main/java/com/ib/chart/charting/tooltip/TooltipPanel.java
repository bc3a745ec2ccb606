/*
 * Shows the chart's tooltip line with two labels: an optional chart title at the left and the
 * tooltip text beside it. showTooltip replaces all of its state at once: the news item, the kind
 * of content and both labels. The type and news item can then be read back, for example to know
 * whether a headline is shown.
 */
package com.ib.chart.charting.tooltip;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.rss.NewsItem;

/**
 * The panel under a chart that shows the tooltip of the item under the mouse (data values or a
 * news headline) with the chart's title.
 */
public class TooltipPanel extends JPanel implements IToolTipAcceptor {
    private final JLabel title = new JLabel();
    private final JLabel text = new JLabel();
    /**
     * Starts as a plain tooltip until showTooltip or setTooltipType says otherwise.
     */
    private TooltipDataType type = TooltipDataType.TOOLTIP;
    private NewsItem newsItem;

    public TooltipPanel() {
        super(new BorderLayout());
        add(title, BorderLayout.WEST);
        add(text, BorderLayout.CENTER);
    }

    public void showTooltip(NewsItem item, String tooltip, String chartTitle, boolean notLegend, TooltipDataType dataType) {
        newsItem = item;
        type = dataType;
        // The title appears only for a non-legend item whose chart has a title; two spaces
        // separate it from the text, and otherwise the label is cleared.
        title.setText(notLegend && chartTitle != null ? chartTitle + "  " : "");
        // A null tooltip clears the text rather than leaving the old one.
        text.setText(tooltip == null ? "" : tooltip);
    }

    public void setTooltipType(TooltipDataType dataType) {
        type = dataType;
    }

    public TooltipDataType getTooltipType() {
        return type;
    }

    public NewsItem getNewsItem() {
        return newsItem;
    }
}
