/*
 * Runs each changed option calculation against the cached model for the selection's model key from
 * OrderModel's cache, in direct mode. When no model is cached, the change is ignored.
 */
package optionmodel.order;

import jclient.SelectionModel;
import jclient.ChangeHandler;

import optionmodel.EquityOptionModel;
import optionmodel.OptionCalcListener;
import optionmodel.OptionCalculation;

/* package-local */ class ModelCacheLookup implements ChangeHandler
{
	final SelectionModel contract;
	final OrderModel model;

	ModelCacheLookup(OrderModel model, SelectionModel contract)
	{
		this.model = model;
		this.contract = contract;
	}

	@Override
	public void handle(OptionCalculation next)
	{
		OptionCalcListener base;
		// let's cover data to avoid corruption
		synchronized (this)
		{
			base = OrderModel.modelCache(model).get(contract.getModelKey());
		}
		if (base != null)
		{
			next.calculate(base, EquityOptionModel.CalculationMode.DIRECT);
		}
	}
}
