package cybezo.histogram;

import jclient.Contract2;

/**
 * Callback interface for contract retrieval operations.
 * Used by IndicativeContractResolver to notify callers of contract resolution results.
 */
public interface ContractCallback {

    /**
     * Called when the contract is ready to use.
     *
     * @param contract The resolved contract
     */
    void onContract(Contract2 contract);

    /**
     * Called when indicative contract lookup failed.
     *
     * @param reason The failure reason
     */
    void onFailure(String reason);

    /**
     * Called when no indicative contract is needed.
     * Caller should use their own flow.
     */
    void onIndicativeContractNotRequired();
}
