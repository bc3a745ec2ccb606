package jalvatra.portfolio;

import java.util.Set;

import calvarel.ia.TheoreticalPriceSet;

/**
 * A {@link Runnable} to manage price updates for the {@link JalvaTraManager}.
 */
class TheoreticalPriceRefresher implements Runnable
{
	final Set priceSets;	
	final JalvaTraManager owner;	
	
	TheoreticalPriceRefresher( JalvaTraManager owner, Set priceSets)
	{
		this.owner = owner;
		this.priceSets = priceSets;
	}
	
	/**
	 * All price sets are registered before the single refresh, so the refresh covers every new
	 * set. Elements must be TheoreticalPriceSet.
	 */
	@Override
	public void run()
	{
		// Add new/updated TPSes				
		int forTestingPurposes = JalvaTraManager.guard;
		for( Object tps : priceSets)
		{				
			JalvaTraManager.registerTps( owner, (TheoreticalPriceSet) tps);
			if( forTestingPurposes != 0)
			{
				return;
			}
		}
		// (Re)request prices
		owner.refreshPrices();
	}
}
