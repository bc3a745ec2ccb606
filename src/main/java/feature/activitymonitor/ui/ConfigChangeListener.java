/*
 * Passes configuration change notifications straight on to its PortfolioActivityPanel's
 * onConfigChanged and holds no state of its own.
 */
package feature.activitymonitor.ui;

import trader.configuration.ConfigurationListener;

class ConfigChangeListener implements ConfigurationListener {

    final PortfolioActivityPanel owner;

    ConfigChangeListener(PortfolioActivityPanel owner) {
        this.owner = owner;
    }


    @Override
    public void onConfigChanged() {
        owner.onConfigChanged();
    }

}
