/*
 * Change listener that calls LegendOffsets.refresh for the offsets it was built with on every
 * state change, whatever the event.
 */
package feature.configure.panels.custom.monitored_panels;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeListener implements ChangeListener {
    final LegendOffsets offsets;

    StateChangeListener(LegendOffsets offsets) {
        this.offsets = offsets;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        LegendOffsets.refresh(offsets);
    }
}
