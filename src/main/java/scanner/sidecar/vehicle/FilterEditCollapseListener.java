/*
 * Collapses this edit panel whenever a different FilterEditPanel is activated. Activating the
 * panel itself leaves its expanded state as it is.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;

class FilterEditCollapseListener implements FilterChangeListener2 {
    final FilterEditPanel panel;

    FilterEditCollapseListener(FilterEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void componentActivated(Component component) {
        // Compares by reference, so only this exact panel instance is spared from collapsing.
        if (panel != component) {
            panel.setExpanded(false);
        }
    }

    @Override
    public boolean accepts(Component component) {
        return component instanceof FilterEditPanel;
    }
}
