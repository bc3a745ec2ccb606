/*
 * Passes incoming values to the portfolio query's criteria as strings, casting the array element
 * type with ArrayUtils.
 */
package trader.option.gui;

import jutils.ArrayUtils;

class StringValueListener implements ValueListener {
	
	final PortfolioTableModel outer;
	
	StringValueListener(PortfolioTableModel outer) {
		this.outer=outer;
	}

	@Override
	public void onValues(Object[] values) { PortfolioTableModel.getQuery(outer).getCriteria().setStringValues(ArrayUtils.castArray(values,String.class)); }
};
