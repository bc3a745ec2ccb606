package feature.rollover;

import jclient.Contract2;

/**
 * basic interface to provide contract
 */
public interface ContractProvider {
    /**
     * RolloverOrder returns the contract taken from its target state.
     */
    Contract2 getContract();
}
