/*
 * Row filter matching rows whose item is, by identity, the same instance as the refresher's
 * RowLoader source.
 */
package trader.option.data;

import jclient.RowItem;

import trader.common.data.table.RowFilter;

class RefresherRowMatcher implements RowFilter
{
	public RefresherRowMatcher(RowRefresher rowRefresher)
	{
		refresher = rowRefresher;
	}

	@Override
	public boolean accept(RowItem rowItem)
	{
		return rowItem.getItem() == refresher.source;
	}
	
	final RowRefresher refresher;
}
