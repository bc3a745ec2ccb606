package com.ib.indicators.ovb;

import com.ib.support.indicator.IndicatorPanel;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.IndicatorStyle;
import com.ib.support.indicator.RowBuilder;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * Settings panel for On-Balance Volume with no inputs of its own. It returns itself as the
 * component and accepts any settings, and both applyStyle overloads set the series to the first
 * RowBuilder color with the zero line and the upper and lower levels hidden. The public static
 * inverted flag is shared state that OnBalanceVolumeCalculator reads and flips.
 */
public class OnBalanceVolumePanel extends JPanel implements IndicatorPanel {
    public static boolean inverted = false;

    @Override
    public JComponent getComponent() {
        return this;
    }

    @Override
    public String getDisplayName() {
        return Language.translate("On_Balance_Volume");
    }

    @Override
    public void applyStyle(IndicatorStyle style) {
        this.configureSeries(style);
    }

    @Override
    public void applyStyle(IndicatorSettings settings, IndicatorStyle style) {
        this.configureSeries(style);
    }

    @Override
    public boolean accepts(IndicatorSettings settings, boolean value) {
        // There are no settings to check, so this returns true for every request.
        return true;
    }

    private void configureSeries(IndicatorStyle style) {
        style.setColor(RowBuilder.COLORS[0]);
        style.setShowZeroLine(false);
        style.setShowUpperLevel(false);
        style.setShowLowerLevel(false);
    }
}
