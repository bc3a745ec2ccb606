/*
 * Reacts only to the "Volatility Units" property and hands a VolatilityUnitsUpdate to
 * ArrayUtils.runLater; every other property change is ignored.
 */
package scanner.sidecar.vehicle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.ArrayUtils;

class VolatilityUnitsListener implements PropertyChangeListener {
    final FilterEditPanel panel;

    VolatilityUnitsListener(FilterEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (ArrayUtils.areEqual(evt.getPropertyName(), "Volatility Units")) {
            ArrayUtils.runLater(new VolatilityUnitsUpdate(this));
        }
    }
}
