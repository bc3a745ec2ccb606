package com.ib.chart.settings.gui;

import solleza.data.HighLowDataItem;

import javax.swing.JFrame;

import com.ib.chart.charting.ChartContext;

import cybezo.settings.ChartColorMgr;

/**
 * BarColorDialog allows to change the color of a single bar of the chart.
 */
public class BarColorDialog extends ColorDialog {

    // constants for bar; used at creation in ColorDialog
    private static final String NAME = "Bar", TITLE_KEY = "Change_Bar_Color";
    // associated chart model (parent)
    private final ChartContext chart;
    // associated item
    private final HighLowDataItem item;

    /**
     * Constructs a BarColorDialog linked to the specified item and chart model
     *
     * @param pf the parent frame
     * @param cx the chart model
     * @param mgr the color manager
     * @param item the data item
     */
    public BarColorDialog(JFrame pf, ChartContext cx, ChartColorMgr mgr, HighLowDataItem item) {
        // Starts from the bar's own replacement color. When the bar has none, the manager's base
        // high-low bar color is used. NAME and TITLE_KEY configure the dialog in ColorDialog.
        super(pf, mgr,
            item.getReplacementData().getBarColor() == null
                ? mgr.getHighLowBarBaseColor()
                : item.getReplacementData().getBarColor(),
            NAME, TITLE_KEY);
        chart = cx;
        this.item = item;
    }

    @Override
    protected void applyColor() {
        // Only this data item is recolored, and the change goes through the chart.
        chart.setBarColor(item, selectedColor);
    }
}
