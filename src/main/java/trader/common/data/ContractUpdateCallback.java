/*
 * Callback for changes to a followed contract that takes the notice under five method names:
 * update goes to onContract, and the other four pass the contract along a ring from onContract to
 * onContractLoaded, onContractChanged, onDataUpdated and back to onContract.
 */
package trader.common.data;

import jclient.Contract2;

/**
 * Told each time the data of a contract it follows has changed.
 */
public interface ContractUpdateCallback {
    /**
     * Listeners give the notice under one of four names (onContract; onContractLoaded
     * in spreadbuilder ContractSelectionListener; onContractChanged and onDataUpdated in tape
     * TapeContractDataListener and TapeDataListener); each name hands on to the next, so a sender
     * calling any of them reaches the one the listener gives.
     */
    default void onContract(Contract2 contract) {
        onContractLoaded(contract);
    }

    default void onContractLoaded(Contract2 contract) {
        onContractChanged(contract);
    }

    default void onContractChanged(Contract2 contract) {
        onDataUpdated(contract);
    }

    default void onDataUpdated(Contract2 contract) {
        onContract(contract);
    }

    /** The same notice under the name some senders use (e.g. a custom spread's stock legs). */
    default void update(Contract2 contract) {
        onContract(contract);
    }
}
