/*
 * Property change listener that ignores which property changed and its old and new values; every
 * event makes RangeFilterPanel refresh the panel's label.
 */
package scanner.sidecar.vehicle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Refreshes the label of a range filter panel when a setting it shows changes.
 */
class LabelRefreshListener implements PropertyChangeListener {
    final RangeFilterPanel panel;

    LabelRefreshListener(RangeFilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        RangeFilterPanel.refreshLabelOf(panel);
    }
}
