package feature.optionchain.ui;

import trader.configuration.ConfigurationListener;

/** Applies a changed option chain configuration to the tab. */
class ConfigChangeListener implements ConfigurationListener {
    final OptionChainTabPanel tab;

    ConfigChangeListener(OptionChainTabPanel tab) {
        this.tab = tab;
    }

    @Override
    public void onConfigChanged() {
        OptionChainTabPanel.runConfigChanged(tab);
    }
}
