/*
 * One callback per saved configuration: it receives the stored WindowConfiguration and the
 * WindowSlot to fill.
 */
package trader.common.factory;

import belvalio.WindowConfiguration;

import trader.common.WindowSlot;

/**
 * Restores one saved window configuration into the slot found for it
 * (AbstractWindowFactory.restoreWindows).
 */
public interface ConfigurationListener {
    void restore(WindowConfiguration config, WindowSlot slot);
}
