/*
 * Keeps two separate listener lists, both copy-on-write, so a listener added or removed while
 * fireSettingsChanged walks them does not disturb the pass in progress. addIfAbsent compares with
 * equals, so a listener added twice keeps one entry and is told once per change.
 */
package belvalio.event;

import java.util.concurrent.CopyOnWriteArrayList;

import trader.configuration.ConfigurationListener;

/**
 * The listeners told when the user's settings have changed (settings listeners, and the
 * configuration listeners of trader.configuration); whoever applies a change to the settings calls
 * fireSettingsChanged.
 */
public class SettingsEvents {
    private final CopyOnWriteArrayList<SettingsListener> m_listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ConfigurationListener> m_configListeners = new CopyOnWriteArrayList<>();

    public void addListener(SettingsListener listener) {
        m_listeners.addIfAbsent(listener);
    }

    public void removeListener(SettingsListener listener) {
        m_listeners.remove(listener);
    }

    public void addConfigurationListener(ConfigurationListener listener) {
        m_configListeners.addIfAbsent(listener);
    }

    public void removeConfigurationListener(ConfigurationListener listener) {
        m_configListeners.remove(listener);
    }

    /** Tells each listener, in the order they were added: settings listeners first. */
    public void fireSettingsChanged() {
        // Each loop walks a snapshot of its list. A listener that throws ends the pass, so the
        // listeners after it and every configuration listener go untold.
        for (SettingsListener listener : m_listeners) {
            listener.onSettingsChanged();
        }
        for (ConfigurationListener listener : m_configListeners) {
            listener.onConfigChanged();
        }
    }
}
