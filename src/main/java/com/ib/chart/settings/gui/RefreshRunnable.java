package com.ib.chart.settings.gui;

/**
 * RefreshRunnable lays out the view of a ColorTablePanel again.
 */
class RefreshRunnable implements Runnable {

    // original container
    final ColorTablePanel owner;

    /**
     * Constructs a RefreshRunnable linked to the specified color table panel
     *
     * @param ctp the color table panel
     */
    RefreshRunnable(ColorTablePanel ctp) {
        owner = ctp;
    }

    @Override
    public void run() {
        // The view is fetched on each run, so the current view is laid out.
        ColorTablePanel.getView(owner).relayout();
    }
}
