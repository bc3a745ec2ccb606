/*
 * A callback that receives one resolved contract through onContract.
 */
package jclient;

/**
 * Told the contract that was asked for, once it is known.
 */
public interface ContractListener {

    void onContract(Contract2 contract);
}
