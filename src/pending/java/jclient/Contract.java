package jclient;

/**
 * A contract as some windows name it; every Contract2 is one. NULL is the empty contract.
 */
public interface Contract {

    Contract NULL = Contract2.EMPTY;

    // what the windows read of a contract they hold as a Contract (Contract2 implements each)

    /** The contract's id on the server; 0 while it has none. */
    int getConid();

    int conid();

    int getId();

    jfix.SecType getType();

    String getDisplayName();

    boolean isCombo();

    String getExchange();

    /** Whether the user hid the contract (its rows and quotes are left out). */
    boolean isHidden();

    /** Whether the server has given the contract its id. */
    boolean isResolved();

    MarketData getMarketData();

    /** Whether the contract has a CUSIP (a US security id). */
    default boolean hasCusip() {
        String cusip = this instanceof Contract2 ? ((Contract2) this).getCusip() : null;
        return cusip != null && !cusip.isEmpty();
    }

    /** Whether positions in the contract can be delivered to another account free of payment (DVP). */
    // guess: securities with a CUSIP settle through the US depository, which takes DVP deliveries
    default boolean supportsDvp() {
        return hasCusip();
    }

    /** Takes the client (named by its logger) among the subscribers of the contract's market data. */
    void subscribe(Logger client);

    void unsubscribe(Logger client);

    static boolean isNull(Contract contract) {
        return !(contract instanceof Contract2) || Contract2.isEmpty((Contract2) contract);
    }

    static boolean isInvalid(Contract contract) {
        return isNull(contract);
    }

    static boolean isCash(Contract contract) {
        return !isNull(contract) && ((Contract2) contract).getSecType() == jfix.SecType.CASH;
    }
}
