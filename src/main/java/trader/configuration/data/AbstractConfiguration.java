/*
 * Gives settings code a static way to reach the running ClientApp.
 */
package trader.configuration.data;

import jclient.ClientApp;

/**
 * The configuration of the running program: its settings windows belong to the application that
 * is running (the option trader's configure button opens them through getApp().getConfigurator()).
 */
public abstract class AbstractConfiguration {

    /** The running application whose settings are configured. */
    public static ClientApp getApp() {
        // Reads the application singleton on every call; nothing is cached here.
        return ClientApp.getInstance();
    }
}
