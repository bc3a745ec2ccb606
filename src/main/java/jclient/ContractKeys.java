/*
 * A static helper that turns a contract into the text used as its request key.
 */
package jclient;

/** Keys that name a contract in data requests. */
public final class ContractKeys {

    private ContractKeys() {
    }

    /** The contract as a request key: conid@exchange. */
    public static String toRequestKey(Contract2 contract) {
        return contract.getConidExchange().toString();
    }
}
