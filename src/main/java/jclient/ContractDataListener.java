/*
 * A single-method callback, given the contract whose keyed data changed.
 */
package jclient;

/**
 * Told when data of a contract kept under a key (e.g. its price series) changes; registered with
 * the contract's data listeners under that key.
 */
public interface ContractDataListener {

	void onDataChanged(Contract2 contract);
}
