/*
 * Column filter that accepts only DescriptionColumn instances, subclasses included, and rejects
 * every other column.
 */
package trader.option.data;

import jcolumn.Column;
import jcolumn.ColumnFilter;
import jcolumn.DescriptionColumn;

final class DescriptionColumnFilter implements ColumnFilter
{
	@Override
	public boolean accept(Column column)
	{
		return column instanceof DescriptionColumn;
	}
}
