package veldaren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import trader.common.WindowButtonHolder;

final class PropertyRefreshListener implements PropertyChangeListener {
    final WindowButtonHolder source;

    PropertyRefreshListener(WindowButtonHolder source) {
        this.source = source;
    }

    @Override
    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        // Any property change, whatever its name, refreshes the buttons of the holder's current
        // window.
        SharedButtons.update(source.getWindow());
    }
}
