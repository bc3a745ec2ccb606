/*
 * Passes every market event to OrderModel's event handler for the wrapped model.
 */
package optionmodel.order;

import jclient.record.EventHandler;
import jclient.MarketEvent;

class ModelEventHandler implements EventHandler
{
	final OrderModel model;

	ModelEventHandler(OrderModel model)
	{
		super();
		this.model = model;
	}

	@Override
	public void onEvent(MarketEvent me)
	{
		OrderModel.handleEvent(model, me);
	}
}
