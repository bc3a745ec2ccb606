package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

class TPSAggregationClosure implements PricescanAggregation$PriceSource {

	final PriceScanIf.PriceScanType scanType;
	final TPSAggregation aggregation;
	TPSAggregationClosure(TPSAggregation aggregation, PriceScanIf.PriceScanType scanType) {
		this.aggregation = aggregation;
		this.scanType = scanType;
	}

	@Override
	public TheoreticalPriceSet getTPS(ContractID conid) {
		// Reads the aggregation's contract source and TPS manager through its accessors.
		return PscanEnvironment.getTPS(TPSAggregation.contractSourceOf(aggregation), TPSAggregation.tpsManagerOf(aggregation), conid);
	}

	@Override
	public double getUnderlyingPscanPrice(ContractID conid) {
		TheoreticalPriceSet tps = getTPS(conid);
		// A missing price set yields Double.MAX_VALUE as the underlying price, not NaN.
		return tps == null ? Double.MAX_VALUE : tps.getUnderlyingMidPrice();
	}

	@Override
	public PriceScan getPriceScan(ContractID conid) {
		TheoreticalPriceSet tps = getTPS(conid);
		// The requested scan type is looked up first; a missing price set gives null.
		PriceScan price = tps == null ? null : tps.getScan(scanType);
		// fall back to the default price scan when the requested type is missing
		return tps == null ? null :  price != null ? price : tps.getPriceScanImpl();
	}
}
