package sollerex;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Where a pricescan aggregation reads a contract's price sets and scans, and the underlying
 * price its scan was made at.
 */
public interface PricescanAggregation$PriceSource extends ScanAggregation$ScanPriceSource {

	/** The underlying price of the contract's price set; Double.MAX_VALUE when there is none. */
	double getUnderlyingPscanPrice(ContractID conid);
}
