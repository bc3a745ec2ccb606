/*
 * An interface over the detail state of each contract. getSearchInfo and setSearchInfo read and
 * replace the search info, invalidate drops it, and resolve refreshes it and reports back through
 * a ContractUpdateCallback.
 */
package jclient;

/**
 * A contract's details as the news feeds read them: what news searches for it, and a way to have
 * them asked for again. Each contract's OrderDetails are its ContractDetails.
 */
public interface ContractDetails {
    OrderDetails.SearchInfo getSearchInfo();

    void setSearchInfo(OrderDetails.SearchInfo info, boolean notify);

    /** Forgets what is known, so the next use asks for the details again. */
    void invalidate();

    Contract2 getContract();

    /** Makes the details current and tells the callback of the contract. */
    void resolve(trader.common.data.ContractUpdateCallback callback);
}
