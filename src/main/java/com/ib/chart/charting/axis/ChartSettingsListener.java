/*
 * A SettingsListener that passes each font it receives straight to the axis as its tick label
 * font, and changes nothing else.
 */
package com.ib.chart.charting.axis;

import java.awt.Font;

import jclient.SettingsListener;

/**
 * Gives the time axis the chart font when the font settings change.
 */
class ChartSettingsListener implements SettingsListener {
    final TradingDayAxis axis;

    ChartSettingsListener(TradingDayAxis axis) {
        this.axis = axis;
    }

    @Override
    public void applyFont(Font font) {
        axis.setTickLabelFont(font);
    }
}
