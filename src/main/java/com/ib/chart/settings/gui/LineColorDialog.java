package com.ib.chart.settings.gui;

import javax.swing.JFrame;

import jclient.ClientApp;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;
import cybezo.settings.ChartDisplayColor;

import jutils.ArrayUtils;

import trader.common.tag.LabelKeys;

/**
 * LineColorDialog allows to change colors for any line in the chart.
 */
public class LineColorDialog extends ColorDialog {

    // model
    private final AdjustableChartColor color;

    /**
     * Constructs a LineColorDialog linked to the specified color manager
     *
     * @param pf the parent frame
     * @param mgr the color manager
     * @param color the model color
     * @param title the name of the line
     */
    public LineColorDialog(JFrame pf, ChartColorMgr mgr, AdjustableChartColor color, String title) {
        super(pf, mgr, color, title, "Change_Line_Color");
        // The title set by ColorDialog is replaced with one that names the line.
        setTitle(ArrayUtils.format(LabelKeys.LINE_COLOR_TITLE.getText(), new String[]{title}));
        this.color = color;
    }

    @Override
    protected void applyColor() {
        // selectedColor has to be a ChartDisplayColor here. The model color is updated in place,
        // so every holder of this object sees the change.
        color.assign(selectedColor);
        // The settings are marked changed before every chart is redrawn, not only the chart that
        // opened the dialog.
        getSettingsTarget().setChanged(true);
        // we've changed some chart colors
        refreshChartPanel();
    }


    @Override
    protected String getDialogLabel() {
        // The label is the color's name.
        return getColorName();
    }

    /**
     * Refreshes the charts
     */
    private void refreshChartPanel() {
        ClientApp.getInstance().getChartManager().refreshCharts();
    }
}
