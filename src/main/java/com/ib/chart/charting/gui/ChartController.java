package com.ib.chart.charting.gui;

/**
 * Being enabled is a precondition for activation. isActive reports the state set by activate and
 * deactivate.
 */
public interface ChartController {
    /**
     * Activates the controller.
     */
    void activate();

    /**
     * Deactivates the controller.
     */
    void deactivate();

    /**
     * Returns true when the controller is active, false otherwise.
     *
     */
    boolean isActive();

    /**
     * A controller can be enabled/disabled. Only when enabled it can be activated.
     */
    boolean isEnabled();

    ChartEditor getEditor();

    void refresh();

    void repaint();
}
