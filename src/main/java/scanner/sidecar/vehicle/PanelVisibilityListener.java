/*
 * Activation listener that accepts only its own filter panel, compared by identity, and expands
 * that panel when it is activated; every other component is ignored.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;

/**
 * Opens the slider of a filter panel when its column reveals it (its filter was switched on).
 */
class PanelVisibilityListener implements FilterChangeListener2 {
    final FilterEditPanel panel;

    PanelVisibilityListener(FilterEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean accepts(Component c) {
        return c == panel;
    }

    @Override
    public void componentActivated(Component c) {
        panel.setExpanded(true);
    }
}
