/*
 * Accepts every row of type 6, and any other row only when it is editable and carries no contract.
 */
package feature.search.local.locator;

import jclient.RowItem;

import trader.common.data.table.RowFilter;

final class ActiveRowFilter 
	implements RowFilter {
	
	@Override
	public boolean accept(RowItem item) {
		if (item.getRowType() != 6) {
			if (!item.isEditable())
				return false;

			if (item.getContract() != null)
				return false;
		}

		return true;
	}
}
