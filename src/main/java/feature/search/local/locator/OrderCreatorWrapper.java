/*
 * Presents an OrderCreator as a writable order row of type 6, the row type that ActiveRowFilter
 * accepts without checking editability or contract.
 */
package feature.search.local.locator;

import jclient.OrderCreator;
import jclient.page.OrderRowProvider;

class OrderCreatorWrapper implements
		OrderRowProvider {
	final OrderCreator creator;
	final SecTypeLocatorHandler owner;

	OrderCreatorWrapper(SecTypeLocatorHandler owner, OrderCreator creator) {
		super();
		this.owner = owner;
		this.creator = creator;
	}

	@Override
	public boolean isReadOnly() {
		return false;
	}

	@Override
	public int getRowType() {
		return 6;
	}

	@Override
	public OrderCreator getCreator() {
		return creator;
	}

}
