/*
 * Expands the edit panel when the activated component is its own filter control and collapses it
 * for any other filter panel that is activated.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;

class FilterControlSelectionListener implements FilterChangeListener2 {
    final FilterEditPanel panel;

    FilterControlSelectionListener(FilterEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void componentActivated(Component c) {
        panel.setExpanded(FilterEditPanel.getFilterControl(panel)==c);
    }

    @Override
    public boolean accepts(Component c) {
        // Restricts this listener to AbstractFilterPanel instances, so other components never
        // reach componentActivated.
        return c instanceof AbstractFilterPanel;
    }
}
