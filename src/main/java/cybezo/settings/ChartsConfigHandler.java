/*
 * Called as a Runnable when the Charts configuration page closes, it asks the client application's
 * chart manager to refresh its charts so they show the edited settings.
 */
package cybezo.settings;

import feature.configure.ConfigurationManager;

/**
 * Runs when the Charts page of the configuration closes: the charts take the edited settings.
 */
class ChartsConfigHandler implements Runnable {
    private final ConfigurationManager manager;

    ChartsConfigHandler(ConfigurationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        jclient.ClientApp.instance().getChartManager().refreshCharts();
    }
}
