/*
 * A single callback, given the window's new contract.
 */
package feature.company;

import jclient.Contract2;

/**
 * Told when the contract of a trading window changes.
 */
public interface ContractListener {

	void onWindowChanged(Contract2 contract);
}
