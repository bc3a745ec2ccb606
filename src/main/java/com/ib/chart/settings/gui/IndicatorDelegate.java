package com.ib.chart.settings.gui;

import com.ib.support.indicator.IndicatorCallback;
import com.ib.support.indicator.IndicatorDefinition;
import com.ib.support.indicator.IndicatorListEvent;

/**
 * Helper that forwards indicator callbacks to several parts of the user interface.
 */
class IndicatorDelegate implements IndicatorCallback {
    /**
     * Each callback reaches a different part of the holder: the indicator panel, the color panel,
     * the row panel or the flag.
     */
    final ChartSettingsHolder owner;

    IndicatorDelegate(ChartSettingsHolder owner) {
        this.owner = owner;
    }

    /**
     * Access the indicators of the indicator panel.
     *
     * @return the array
     */
    @Override
    public IndicatorDefinition[] getIndicators() {
        // Read from the panel on each call, so it reflects the panel's current list.
        return ChartSettingsHolder.indicatorPanel(owner).getIndicators();
    }

    /**
     * Passes a list change on to the color panel.
     *
     * @param n the change
     */
    @Override
    public void onListChanged(IndicatorListEvent n) {
        ChartSettingsHolder.colorPanel(owner).listChanged(n);
    }

    /**
     * Passes the state on to the color panel.
     *
     * @param active the new state
     */
    @Override
    public void onSelectionChanged(boolean active) {
        // Selection changes go to the color panel, while setActionEnabled goes to the row panel.
        ChartSettingsHolder.colorPanel(owner).setActive(active);
    }

    /**
     * Passes the state on to the row panel.
     *
     * @param active the new state
     */
    @Override
    public void setActionEnabled(boolean active) {
        ChartSettingsHolder.rowPanel(owner).setActive(active);
    }

    /**
     * Sets the flag of the owner.
     *
     * @param select the new state
     */
    @Override
    public void setSelected(boolean select) {
        ChartSettingsHolder.setFlag(owner, select);
    }
}
