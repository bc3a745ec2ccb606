package trader.common.data;

import jclient.Contract2;

/**
 * Told what the user picked in a contract entry: a contract chosen from the list, or a symbol typed
 * that is still to be looked up.
 */
public interface ContractCallback {

    void onContractSelected(Contract2 contract);

    void onSymbolEntered(String symbol);
}
