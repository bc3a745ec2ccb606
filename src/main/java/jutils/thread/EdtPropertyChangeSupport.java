/*
 * Property change support that delivers events on the event dispatch thread. An event fired on
 * that thread reaches listeners at once. From any other thread the event is wrapped in a
 * PropertyDispatchTask and put on the workers' shared timer queue, so listeners are called later,
 * in the order the events were queued.
 */
package jutils.thread;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;

import javax.swing.SwingUtilities;

class EdtPropertyChangeSupport extends PropertyChangeSupport {
    final BackgroundWorker worker;

    EdtPropertyChangeSupport(BackgroundWorker worker, Object source) {
        super(source);
        this.worker = worker;
    }

    @Override
    public void firePropertyChange(PropertyChangeEvent event) {
        int _flag = Animation.guard;
        if (_flag == 0) {
            if (SwingUtilities.isEventDispatchThread()) {
                super.firePropertyChange(event);
                if (_flag == 0) {
                    return;
                }
            }
        }
        BackgroundWorker.getEdtQueue().add(new PropertyDispatchTask(this, event));
    }
}
