/*
 * Activation listener for a filter panel: it accepts any FilterEditPanel other than its own, and
 * when one is activated it collapses its own panel.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;

/**
 * Closes the slider of a filter panel when another filter panel of the template opens: one slider
 * is open at a time.
 */
class PanelSelectionListener implements FilterChangeListener2 {
    final FilterEditPanel panel;

    PanelSelectionListener(FilterEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean accepts(Component c) {
        return c instanceof FilterEditPanel && c != panel;
    }

    @Override
    public void componentActivated(Component c) {
        panel.setExpanded(false);
    }
}
