/*
 * A static check of whether a contract's exchange is the SMART routing value.
 */
package jclient;

/**
 * How a contract's orders are routed.
 */
public final class ContractRouting {

    private static final String SMART = "SMART";

    private ContractRouting() {
    }

    /** Whether the contract is routed by SMART (its exchange is SMART). */
    public static boolean isSmart(Contract2 contract) {
        // An empty contract never counts as smart.
        return !Contract2.isEmpty(contract) && SMART.equals(contract.getExchange());
    }
}
