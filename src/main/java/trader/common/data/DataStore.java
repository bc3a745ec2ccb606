/*
 * Holds the ClientApp it was created with and hands it out unchanged; the reference is fixed at
 * construction.
 */
package trader.common.data;

import jclient.ClientApp;

/**
 * The session's store of shared data, one of the components the component provider makes for the
 * application (trader.common.factory.ComponentProvider.getDataStore()).
 */
public class DataStore {
    private final ClientApp client;

    public DataStore(ClientApp client) {
        this.client = client;
    }

    /** The application the data belongs to. */
    public ClientApp getClient() {
        return client;
    }
}
