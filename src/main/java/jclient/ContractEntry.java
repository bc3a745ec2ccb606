/*
 * The interface the lists read a contract through. isInvalid treats any implementation other than
 * Contract2, and an empty Contract2, as invalid, and the default subscribe forwards to the entry's
 * own Contract2.
 */
package jclient;

/**
 * A contract as the contract lists and selections hand it out; every Contract2 is one.
 */
public interface ContractEntry {

    // what the lists and selections read of an entry (Contract2 implements each)

    Contract2 getContract();

    String symbol();

    MarketData getMarketData();

    MarketData marketData();

    /** The contract's data of the type and quote now comes under the tag; delayed: the farm serves it delayed. */
    default void subscribe(RequestTag tag, jccp.MarketDataType type, rallero.TopQuote quote, boolean delayed) {
        getContract().subscribe(tag, type, quote, delayed);
    }

    /** The simulated quote of the contract (developer simulations). */
    QuoteSimulation simulation();

    /** The price record of the contract, where the developer simulations keep the values shown before. */
    jclient.record.PriceRecord priceRecord();

    /**
     * A null entry fails the instanceof test and so is invalid too.
     */
    static boolean isInvalid(ContractEntry entry) {
        return !(entry instanceof Contract2) || Contract2.isEmpty((Contract2) entry);
    }
}
