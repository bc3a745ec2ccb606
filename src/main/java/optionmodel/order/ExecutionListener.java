/*
 * Forwards each execution report to OrderModel's handler for the wrapped model, dropping the
 * fill-event flag.
 */
package optionmodel.order;

import talrenex.Execution;
import talrenex.ExecutionHandler;

class ExecutionListener implements ExecutionHandler
{
	final OrderModel model;

	ExecutionListener(OrderModel model)
	{
		super();
		this.model = model;
	}

	@Override
	public void onExecution(Execution execution, boolean fillEvent)
	{
		OrderModel.handleExecution(model, execution);
	}
}
