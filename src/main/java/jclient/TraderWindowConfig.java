/*
 * A trader configuration bound to the TRADER_WINDOW config type; the class declares no settings
 * beyond what TraderConfig holds for that type.
 */
package jclient;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the main trading window (its hotkeys, buttons and frame flags). Kept in the trader
 * settings (belvalio.TraderSettings), which init and refresh it with the other window configs.
 */
public class TraderWindowConfig extends TraderConfig {

    public TraderWindowConfig() {
        super(ConfigType.TRADER_WINDOW);
    }
}
