package trader.common.data;

import jclient.Contract2;

/**
 * Told each time the data of a contract it follows has changed.
 */
public interface ContractUpdateCallback {
    void onContract(Contract2 contract);
}
