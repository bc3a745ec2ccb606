/*
 * Watcher that holds a reference to its owning OrderKey.
 */
package optionmodel.order;

import jclient.Watcher;

/*package-local*/class OrderKeyHolder implements Watcher
{
	OrderKeyHolder(OrderKey key)
	{
		super();
		this.key = key;
	}

	final OrderKey key;
}
