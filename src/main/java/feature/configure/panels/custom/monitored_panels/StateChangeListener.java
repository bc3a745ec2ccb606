package feature.configure.panels.custom.monitored_panels;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeListener implements ChangeListener {
    final LegendOffsets offsets;

    StateChangeListener(LegendOffsets paramLegendOffsets) {
        offsets = paramLegendOffsets;
    }

    @Override
    public void stateChanged(ChangeEvent paramChangeEvent) {
        LegendOffsets.refresh(offsets);
    }
}
