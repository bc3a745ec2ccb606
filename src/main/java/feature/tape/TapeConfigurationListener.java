/*
 * Forwards configuration change notices to the controller, which reloads its columns, reselects
 * the column mode and fires the configuration events.
 */
package feature.tape;

import trader.configuration.ConfigChangeListener;

class TapeConfigurationListener implements ConfigChangeListener {
    final TapeController controller;

    TapeConfigurationListener(TapeController controller) {
        this.controller = controller;
    }

    @Override
    public void onConfigurationChanged() {
        this.controller.onConfigUpdated();
    }
}
