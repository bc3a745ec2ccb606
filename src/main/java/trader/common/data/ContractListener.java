/*
 * Callback for one contract request: onContract must be implemented, the currency notice does
 * nothing by default, and a failure by default only goes to ArrayUtils.logError with a "Contract
 * request failed" prefix.
 */
package trader.common.data;

import jclient.Contract2;

/**
 * Receives the answer to a contract request: the contract, or the reason it could not be had.
 */
public interface ContractListener {
    void onContract(Contract2 contract);

    /**
     * The contract could not be had. Some listeners only wait for the contract, so by default the
     * reason is logged; a listener that reacts to the failure overrides this.
     */
    /** The contract's currency became known; listeners that show it override this. */
    default void onCurrency(String currency) {
    }

    default void onError(String message) {
        jutils.ArrayUtils.logError("Contract request failed: " + message);
    }
}
