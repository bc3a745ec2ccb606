/*
 * Callback receiving the resolved contracts of a request together, as one array.
 */
package trader.common.data;

import jclient.Contract2;

/**
 * Told the contracts of a request once they have all been resolved, in the order asked for.
 */
public interface DataCallback {

    void onData(Contract2[] contracts);
}
