package pelbetec.privatehk;

import jccp.TickSpec;
import jccp.TopDataRequest;

import jclient.Contract2;

class SubscriptionRunnable implements Runnable
{

	/**
	 * @param owner
	 * @param c
	 */
	SubscriptionRunnable(SimulationMgr$93 owner, Contract2 c)
	{
		super( );
		this.owner = owner;
		contract = c;
	}


	@Override 
	public void run()
	{
			// Builds a top-data request with the tick specs set below and sends it through the
			// client's data service; the numbers are passed unchanged.
			TopDataRequest req=SimulationMgr.createTopDataRequest(this.contract);
			req.setDailyVolume(new TickSpec(1,153));
			req.setLastTradedDailyVolume(new TickSpec(1,155));
			req.setLastSize(new TickSpec(1,150));
			req.setHistoricalVolatility(new TickSpec(1,100));
			req.setImpliedVolatility(new TickSpec(1,500));
			req.setLastDelayTrade(new TickSpec(1,300));
			
			SimulationMgr$93.client().getDataService().request(req);
	}

	final Contract2 contract;
	final SimulationMgr$93 owner;
}
