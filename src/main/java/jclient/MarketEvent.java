/*
 * An event names its contract, and by default its market data is looked up through that contract,
 * so implementations need supply only getContract.
 */
package jclient;

/**
 * An update of the market data of a contract, handed to record and market data listeners.
 */
public interface MarketEvent {

    /** The contract the update is for. */
    Contract2 getContract();

    /** The market data of the contract the update is for. */
    default MarketData getMarketData() {
        return getContract().getMarketData();
    }
}
