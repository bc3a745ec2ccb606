/*
 * Passes every market event to HedgeFlow's event handler for the owning flow.
 */
package optionmodel.order;

import jclient.record.EventHandler;
import jclient.MarketEvent;

class TickForwarder implements EventHandler
{
	final HedgeFlow owner;

	TickForwarder(HedgeFlow owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void onEvent(MarketEvent me)
	{
		HedgeFlow.handleEvent(owner, me);
	}
}
