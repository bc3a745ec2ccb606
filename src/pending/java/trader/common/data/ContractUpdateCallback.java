package trader.common.data;

import jclient.Contract2;

/**
 * Told each time the data of a contract it follows has changed.
 */
public interface ContractUpdateCallback {
    void onContract(Contract2 contract);

    /** The same notice under the name some senders use (e.g. a custom spread's stock legs). */
    default void update(Contract2 contract) {
        onContract(contract);
    }
}
