/*
 * Lets a custom view decorate each rendered chain cell, bind itself to an OptionChainViewTable,
 * and suppress tooltips or the selected-cell border.
 */
package feature.optionchain.ui;

import javax.swing.JComponent;

import trader.option.gui.OptionChainTable;

public interface OptionChainCustomViewSupport {

	void decorate (OptionChainTable table, JComponent component, int row, int column);

	void attach(OptionChainViewTable table);

	boolean isToolTipSuppressed();
	boolean isSelectedBorderSuppressed();
}
