/*
 * Listener created per order by UnderlyingResolver.loadForOrder; each state change makes the
 * stored selection refresh itself.
 */
package optionmodel.order;

import jclient.SelectionModel;

/* package-local */ class StateChangeHandler implements StateChangeListener
{
	final SelectionModel contract;
	final UnderlyingResolver resolver;

	StateChangeHandler(UnderlyingResolver resolver, SelectionModel contract)
	{
		this.resolver = resolver;
		this.contract = contract;
	}

	@Override
	public void onStateChanged()
	{
		contract.refresh();
	}
}
