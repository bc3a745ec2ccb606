/*
 * A risk position tied to one custom scenario. Its scenario id comes from that scenario, and its
 * theoretical price set is looked up in the DynPscanManager by this position's price-set key. Its
 * primary underlying is resolved lazily to the scenario's own copy of the underlying.
 */
package jalvatra.portfolio;

import calvarel.ia.TheoreticalPriceSet;

import jalvatra.api.CustomScenarioITF;

public class CustomScenarioUnderlying extends RiskPosition
{
	/**
	 * The constructor passes the underlying only to the superclass, so this field starts null and
	 * is filled by getPrimaryUnderlying.
	 */
	private RiskPosition primaryUnderlying;
	private final CustomScenarioITF scenario;
	private final DynPscanManager priceSetProvider;

	public CustomScenarioITF getScenario() {
		return scenario;
	}

	public CustomScenarioUnderlying(
			ContractInfo pi, PositionRisk positionRisk, RiskPosition primaryUnderlying,
			CustomScenarioITF scenario, DynPscanManager priceSetProvider)
	{
		super( pi, positionRisk, primaryUnderlying);
		this.scenario = scenario;
		this.priceSetProvider = priceSetProvider;
	}
	
	@Override
	public String getScenarioID()
	{
		return scenario.getScenarioId();
	}

	@Override
	public TheoreticalPriceSet getPriceSet()
	{
		return priceSetProvider.getTps( getPriceSetKey());
	}
	
	@Override
	public RiskPosition getPrimaryUnderlying()
	{
		int forTestingPurposes = JalvaTraManager.guard;
		// Takes the superclass's underlying and swaps it for the matching one in the
		// UnderlyingPrices registered under this scenario id. If either is missing, the field
		// stays null and the lookup is tried again on the next call.
		if( forTestingPurposes == 0 && primaryUnderlying == null)
		{
			RiskPosition underlying = super.getPrimaryUnderlying();
			final UnderlyingPrices up = JalvaTraManager.getInstance()
				.getUnderlyingsByScenario().get( getScenarioID());
			
			// only a scenario's own underlying is taken
			if( underlying != null && up != null)
			{
				primaryUnderlying =	up.getScenarioUnderlying( underlying);
			}
		}
		return primaryUnderlying;
	}
}
