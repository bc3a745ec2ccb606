/*
 * Feeds a captured mouse event to Swing's shared tooltip manager so a tooltip can show at that
 * position.
 */
package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;

import javax.swing.ToolTipManager;

class MouseTooltipTask implements Runnable {
    final MouseEvent mouseEvent;
    final int tooltipDelay;
    final CutoffFilter chartPanel;

    MouseTooltipTask(CutoffFilter chartPanel, MouseEvent mouseEvent, int tooltipDelay) {
        this.chartPanel = chartPanel;
        this.mouseEvent = mouseEvent;
        this.tooltipDelay = tooltipDelay;
    }

    @Override
    public void run() {
        // No tooltip is shown while dragging, when the mouse is outside the view, or when tooltips
        // are disabled in the view settings.
        if (chartPanel.getView().isDragging()) {
            return;
        }
        if (!chartPanel.getView().isMouseInside()) {
            return;
        }
        if (chartPanel.getView().getSettings().isTooltipEnabled()) {
            ToolTipManager.sharedInstance().mouseMoved(mouseEvent);
            // The delay given at construction is applied after the move event has been passed on.
            ToolTipManager.sharedInstance().setInitialDelay(tooltipDelay);
        }
    }
}
