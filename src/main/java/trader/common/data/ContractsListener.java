/*
 * Callback receiving the loaded contracts of a batch request as one array.
 */
package trader.common.data;

import jclient.Contract2;

/**
 * Receives the contracts of a batch request once they are all loaded.
 */
public interface ContractsListener {
    void onContractsLoaded(Contract2[] contracts);
}
