/*
 * Looks up a theoretical price set and a price scan for a given conid.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceScan;
import calvarel.ia.TheoreticalPriceSet;

public interface ScanAggregation$ScanPriceSource {
	TheoreticalPriceSet getTPS(ContractID conid);
	PriceScan getPriceScan(ContractID conid);
}
