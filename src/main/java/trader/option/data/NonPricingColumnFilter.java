/*
 * Accepts a column only when neither of OptionChainTable2's two column definitions accepts it.
 */
package trader.option.data;

import jcolumn.Column;
import jcolumn.ColumnFilter;

final class NonPricingColumnFilter implements ColumnFilter
{
	@Override
	public boolean accept(Column column)
	{
		return !OptionChainTable2.firstColumnDef.accept(column) && !OptionChainTable2.secondColumnDef.accept(column);
	}
}
