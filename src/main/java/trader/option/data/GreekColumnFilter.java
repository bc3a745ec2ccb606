/*
 * Column filter that accepts the gamma, vega and theta Greek columns, subclasses included, and
 * rejects every other column type.
 */
package trader.option.data;

import jcolumn.Column;
import jcolumn.ColumnFilter;
import jcolumn.greeks.GreekGammaColumn;
import jcolumn.greeks.GreekThetaColumn;
import jcolumn.greeks.GreekVegaColumn;

final class GreekColumnFilter implements ColumnFilter {
	@Override
	public boolean accept(Column column) {
		return column instanceof GreekGammaColumn 
				|| column instanceof GreekVegaColumn
				|| column instanceof GreekThetaColumn;
	}
}
