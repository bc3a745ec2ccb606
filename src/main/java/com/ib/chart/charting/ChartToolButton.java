/*
 * Wraps an Action in a toggle button, then replaces the button model with a NonPressingButtonModel
 * bound to this button.
 */
package com.ib.chart.charting;

import javax.swing.Action;
import javax.swing.JToggleButton;

/**
 * A tool button of a chart that shows its tool as selected without ever drawing pressed.
 */
class ChartToolButton extends JToggleButton {
    ChartToolButton(Action action) {
        super(action);
        setModel(new NonPressingButtonModel(this));
    }
}
