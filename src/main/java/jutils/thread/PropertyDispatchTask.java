/*
 * Pairs one PropertyChangeEvent with its EdtPropertyChangeSupport, so the firing can be handed
 * over as a Runnable and performed whenever run is called.
 */
package jutils.thread;

import java.beans.PropertyChangeEvent;

/**
 * Fires a single property-change event by delegating to
 * {@link EdtPropertyChangeSupport#firePropertyChange(java.beans.PropertyChangeEvent)}.
 */
class PropertyDispatchTask implements Runnable {
    final EdtPropertyChangeSupport owner;
    /**
     * Captured at construction and fired unchanged on every run.
     */
    final PropertyChangeEvent event;

    PropertyDispatchTask(EdtPropertyChangeSupport owner,PropertyChangeEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        owner.firePropertyChange(event);
    }
}
