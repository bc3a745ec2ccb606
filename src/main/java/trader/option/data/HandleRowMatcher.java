/*
 * Row filter matching rows whose item is the very Contract2 instance given at construction;
 * identity, not equals, decides the match.
 */
package trader.option.data;

import jclient.Contract2;
import jclient.RowItem;

import trader.common.data.table.RowFilter;

class HandleRowMatcher implements RowFilter
{
	public HandleRowMatcher(OptionPairTable pairTable, Contract2 h2)
	{
		comboTable = pairTable;
		handle = h2;
	}

	@Override
	public boolean accept(RowItem rowItem)
	{
		return rowItem.getItem() == handle;
	}
	
	final OptionPairTable comboTable;
	final Contract2 handle;
}
