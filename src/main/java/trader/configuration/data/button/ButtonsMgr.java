/*
 * Keeps a window's configurable buttons in display order, together with the listeners to tell when
 * the buttons must be laid out again. Callers change the list returned by getButtons directly and
 * then call apply. apply sends one ChangeEvent, with the manager as its source, to each listener.
 */
package trader.configuration.data.button;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The configurable buttons of a window's button bar, in the order they are shown.
 */
public class ButtonsMgr {
    private final List<ConfigurableButton> buttons = new ArrayList<ConfigurableButton>();

    /** Told when the buttons are to be laid out again (the windows showing the bar). */
    private final List<ChangeListener> layoutListeners = new CopyOnWriteArrayList<ChangeListener>();

    /** The buttons; the list is the manager's own, so adding to it adds a button. */
    public List<ConfigurableButton> getButtons() {
        return this.buttons;
    }

    public void addChangeListener(ChangeListener listener) {
        this.layoutListeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        this.layoutListeners.remove(listener);
    }

    /** Has the windows that show these buttons lay them out again, after the buttons changed. */
    public void apply() {
        // Because the listener list is copy-on-write, a listener may add or remove listeners
        // during apply without a ConcurrentModificationException. The loop runs over the list as
        // it stood when apply started.
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : this.layoutListeners)
            listener.stateChanged(event);
    }
}
