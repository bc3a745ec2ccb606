/*
 * Hands one captured mouse event to the panel's mouse move handler, then clears the panel's
 * pending mouse task, without the drag or inside checks that the deferred task makes.
 */
package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;

class MouseEventTask implements Runnable {
    final MouseEvent mouseEvent;
    final CutoffFilter chartPanel;

    MouseEventTask(CutoffFilter chartPanel, MouseEvent mouseEvent) {
        this.chartPanel = chartPanel;
        this.mouseEvent = mouseEvent;
    }

    @Override
    public void run() {
        CutoffFilter.handleMouseMove(chartPanel, mouseEvent);
        CutoffFilter.setPendingMouseTask(chartPanel, null);
    }
}
