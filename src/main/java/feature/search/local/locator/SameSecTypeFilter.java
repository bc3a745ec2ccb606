/*
 * Row filter that keeps only rows that have a contract of the same security type as the owning
 * handler's contract and a non-null ticker; rows without a contract are rejected first.
 */
package feature.search.local.locator;

import jclient.Contract2;
import jclient.RowItem;

import trader.common.data.table.RowFilter;

class SameSecTypeFilter implements
		RowFilter {

	final SecTypeLocatorHandler owner;
	SameSecTypeFilter(SecTypeLocatorHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean accept(RowItem item) {
		Contract2 contract = item.getContract();

		if (contract == null)
			return false;

		if (contract.getSecType() != SecTypeLocatorHandler.contractOf(owner).getSecType())
			return false;

		return item.getTicker() != null;
	}
}
