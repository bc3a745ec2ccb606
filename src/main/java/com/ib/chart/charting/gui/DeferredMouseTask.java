/*
 * Replays the panel's pending mouse point as a synthetic move event, then clears the panel's
 * pending mouse task.
 */
package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;

class DeferredMouseTask implements Runnable {
    final CutoffFilter chartPanel;

    DeferredMouseTask(CutoffFilter chartPanel) {
        this.chartPanel = chartPanel;
    }

    @Override
    public void run() {
        // The task stops early when no point is pending, while dragging, or once the mouse has
        // left the view, and in those cases the pending task is left in place.
        if (CutoffFilter.getPendingPoint(chartPanel) == null) {
            return;
        }
        if (chartPanel.getView().isDragging()) {
            return;
        }
        if (!chartPanel.getView().isMouseInside()) {
            return;
        }
        // Replays the last known mouse position as a synthetic event.
        CutoffFilter.handleMouseMove(chartPanel, new MouseEvent(chartPanel.getView().getPlot().getComponent(), -1, System.currentTimeMillis(), 0, CutoffFilter.getPendingPoint(chartPanel).getMouseX(), CutoffFilter.getPendingPoint(chartPanel).getMouseY(), 0, true, 0));
        CutoffFilter.setPendingMouseTask(chartPanel, null);
    }
}
