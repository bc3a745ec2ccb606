/*
 * Lets code read the expiry of any contract value through one pair of getters.
 */
package jfix;

/**
 * What contract values share for their expiry: the expiry as shown (yyyyMMdd or yyyyMM) and the
 * full expiry with its time where known.
 */
public interface ContractLike {
	String getExpiry();

	String getFullExpiry();
}
