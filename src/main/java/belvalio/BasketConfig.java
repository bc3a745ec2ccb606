/*
 * Holds one string, the key of the last basket choice, in a trader configuration made with
 * ConfigType.BASKET. getClient only forwards to the inherited getApp, and setKey overwrites the
 * key with no check.
 */
package belvalio;

import jclient.ClientApp;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the basket trader, kept in the trader settings: the key of the last choice made in
 * the program trading (index arbitrage) dialog, preselected the next time.
 */
public class BasketConfig extends TraderConfig {
    /**
     * Stays null until setKey is first called. A later setKey(null) brings it back to null.
     */
    private String m_key;

    public BasketConfig() {
        super(ConfigType.BASKET);
    }

    /** @return the running application: the same as getApp */
    public ClientApp getClient() {
        return getApp();
    }

    /** @return the key of the last choice, or null before any */
    public String getKey() {
        return m_key;
    }

    public void setKey(String key) {
        m_key = key;
    }
}
