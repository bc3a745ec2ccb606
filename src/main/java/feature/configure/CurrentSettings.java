package feature.configure;

import jclient.ClientApp;

import trader.configuration.data.TraderConfig;

/**
 * The settings in force, as the configuration window edits them: the session's user settings.
 */
public final class CurrentSettings {
    public belvalio.Settings getSettings() {
        return ClientApp.getSettings();
    }

    /** The window configs and feature switches of the trader section. */
    public TraderConfig getTraderConfig() {
        return getSettings().getTraderConfig();
    }
}
