/*
 * Caches the latest underlying value per contract and pushes it into the mark price of every
 * RiskPosition the manager lists for that contract. All of this happens only while the flags
 * enable pricing.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalvatra.api.RiskMeasureValue;

/**
 * Takes the risk feed's values of underlyings (their mark prices) while pricing is on: each is
 * kept, and the feed's risk positions of that contract take it as their mark price.
 */
public class Settings2 {
	private final JalvaTraFlags flags;
	private final Map<ContractID, RiskMeasureValue> values = new ConcurrentHashMap<ContractID, RiskMeasureValue>();

	public Settings2( JalvaTraFlags flags) { this.flags = flags; }

	public void onRiskValue( ContractID underlyingID, RiskMeasureValue value) {
		// A null value, or any value arriving while pricing is off, is dropped entirely and not
		// even cached.
		if (!flags.isPricingEnabled() || value == null)
			return;
		values.put( underlyingID, value);
		List<RiskPosition> positions = JalvaTraManager.getInstance().getRiskPosition( underlyingID);
		// When the manager lists no positions for the contract, only the cached value remains.
		if (positions != null)
			for (RiskPosition rp : positions)
				rp.getRisk().setMarkPrice( value);
	}

	public RiskMeasureValue getValue( ContractID underlyingID) { return values.get( underlyingID); }
}
