package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import jalvatra.api.CustomScenarioITF;
import jalvatra.api.ScenarioScalar;

/** A what-if scenario of the risk engine: its model date and its changes to volatilities and underlying prices. */
public interface RiskScenario extends CustomScenarioITF {
	/** The day the scenario prices at; null for today. */
	Expiry getModelDate();

	/** The change to the volatility of the underlying's options that expire on the day; null when none. */
	ScenarioScalar getOptionVolatilityForExpiry( ContractID underlying, Expiry expiry);
}
