/*
 * Builds a top data request for the contract through SimulationMgr, sets six tick values on it,
 * and sends it to the client's data service.
 */
package pelbetec.privatehk;

import jccp.TickValue;
import jccp.TopDataRequest;

import jclient.Contract2;

class SubscriptionRunnable implements Runnable
{

	/**
	 * @param owner
	 * @param c
	 */
	SubscriptionRunnable(DelayedToRegularAction owner, Contract2 c)
	{
		super( );
		this.owner = owner;
		contract = c;
	}


	@Override 
	public void run()
	{
			TopDataRequest req=SimulationMgr.createTopDataRequest(this.contract);
			// All six fields are set before request is called, so they travel with this one
			// request.
			req.setDailyVolume(new TickValue(1,153));
			req.setLastTradedDailyVolume(new TickValue(1,155));
			req.setLastSize(new TickValue(1,150));
			req.setHistoricalVolatility(new TickValue(1,100));
			req.setImpliedVolatility(new TickValue(1,500));
			req.setLastDelayTrade(new TickValue(1,300));
			
			DelayedToRegularAction.client().getDataService().request(req);
	}

	final Contract2 contract;
	final DelayedToRegularAction owner;
}
