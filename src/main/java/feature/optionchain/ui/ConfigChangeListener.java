/*
 * Implements two listener interfaces with one behaviour: configurationChanged forwards to
 * onConfigChanged, which hands the tab to OptionChainTabPanel's static runConfigChanged.
 */
package feature.optionchain.ui;

import trader.configuration.ConfigurationListener;

/** Applies a changed option chain configuration to the tab. */
class ConfigChangeListener implements ConfigurationListener, trader.configuration.ConfigChangeListener {
    final OptionChainTabPanel tab;

    ConfigChangeListener(OptionChainTabPanel tab) {
        this.tab = tab;
    }

    @Override
    public void onConfigChanged() {
        OptionChainTabPanel.runConfigChanged(tab);
    }

    /** The session's configuration listeners call this one. */
    @Override
    public void configurationChanged() {
        onConfigChanged();
    }
}
