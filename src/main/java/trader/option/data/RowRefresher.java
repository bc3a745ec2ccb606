/*
 * Update listener that, on each update, finds the pair table row holding its RowLoader and asks
 * the table to refresh that row.
 */
package trader.option.data;

import jclient.RowLoader;
import jclient.UpdateListener;

class RowRefresher implements UpdateListener
{
	public RowRefresher(OptionPairTable pairTable, RowLoader loader)
	{
		table = pairTable;
		source = loader;
	}

	@Override
	public void onUpdate()
	{
		table.refreshRow(table.findRow(new RefresherRowMatcher(this)));
	}
	
	final OptionPairTable table;
	final RowLoader source;
}
