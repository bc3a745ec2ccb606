package com.ib.chart.settings.gui;

import java.awt.GridBagLayout;

/**
 * PanelRefreshRunnable refreshes the indicator panel from the current indicator state.
 */
class PanelRefreshRunnable implements Runnable {

    // the panel
    final IndicatorColorsPanel owner;

    /**
     * Constructs a PanelRefreshRunnable linked to the specified indicator colors panel
     *
     * @param icp the indicator colors panel
     */
    PanelRefreshRunnable(IndicatorColorsPanel icp) {
        owner = icp;
    }

    @Override
    public void run() {
        // The indicator is read from the owner's indicator source at run time. The cast needs
        // buildPanel to have run, because the panel made in the constructor uses the JPanel
        // default layout.
        IndicatorColorsPanel.rebuildRows(
            owner,
            ChartSettingsHolder.getIndicatorSource(owner.owner).getIndicator(),
            IndicatorColorsPanel.getPanel(owner),
            (GridBagLayout) IndicatorColorsPanel.getPanel(owner).getLayout());
    }
}
