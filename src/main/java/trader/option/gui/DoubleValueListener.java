/*
 * Passes incoming values to the portfolio query's criteria as doubles, casting the array element
 * type with ArrayUtils.
 */
package trader.option.gui;

import jutils.ArrayUtils;

class DoubleValueListener implements ValueListener {
	
	final PortfolioTableModel outer;
	
	DoubleValueListener(PortfolioTableModel outer) {
		this.outer=outer;
	}

	@Override
	public void onValues(Object[] values) { PortfolioTableModel.getQuery(outer).getCriteria().setObjectValues(ArrayUtils.castArray(values,Double.class)); }
};
