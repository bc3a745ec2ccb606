package scanner.sidecar.vehicle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.ArrayUtils;

/**
 * Refreshes, after the current event, the unit label of a range filter panel when a setting it
 * shows changes.
 */
class RangeFilterListener implements PropertyChangeListener {
    final RangeFilterPanel rangePanel;

    RangeFilterListener(RangeFilterPanel rangePanel) {
        this.rangePanel = rangePanel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        ArrayUtils.runLater(new RefreshRunnable(this));
    }
}
