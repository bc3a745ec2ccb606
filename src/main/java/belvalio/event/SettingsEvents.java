package belvalio.event;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners told when the user's settings have changed; whoever applies a change to the
 * settings calls fireSettingsChanged.
 */
public class SettingsEvents {
    private final CopyOnWriteArrayList<SettingsListener> m_listeners = new CopyOnWriteArrayList<>();

    public void addListener(SettingsListener listener) {
        m_listeners.addIfAbsent(listener);
    }

    public void removeListener(SettingsListener listener) {
        m_listeners.remove(listener);
    }

    /** Tells each listener, in the order they were added. */
    public void fireSettingsChanged() {
        for (SettingsListener listener : m_listeners) {
            listener.onSettingsChanged();
        }
    }
}
