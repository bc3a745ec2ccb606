package trader.common.data;

import jclient.Contract2;

/**
 * Receives the answer to a contract request: the contract, or the reason it could not be had.
 */
public interface ContractListener {
    void onContract(Contract2 contract);

    void onError(String message);
}
