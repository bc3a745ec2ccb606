/*
 * Lookup contract: one price set per contract, or null, which callers must handle.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.TheoreticalPriceSet;

/**
 * Gives the theoretical price set it holds for a contract (null when it has none).
 */
public interface TpsProvider
{
	TheoreticalPriceSet getTps( ContractID conid);
}
