/*
 * TickerRowHandler for one contract. openTickerRow selects the first page row that
 * SameSecTypeFilter accepts; if no row matches, it posts a TickerRowRunnable that adds a new
 * QuoteRow for the contract.
 */
package feature.search.local.locator;

import java.awt.Component;

import javax.swing.JMenuItem;

import feature.search.LocateListener;

import jclient.Contract2;
import jclient.PageTableModel;
import jclient.QuoteRow;

import jutils.ArrayUtils;

/**
 * Locates the row of a contract's security type: a row with a ticker and a contract of the same
 * type, else a new row of the contract.
 */
class SecTypeLocatorHandler extends TickerRowHandler {

	private final Contract2 contract;

	SecTypeLocatorHandler(PageTableModel page, Component menuOwner, JMenuItem searchItem, Contract2 contract) {
		super(page, menuOwner, searchItem);
		this.contract = contract;
	}

	static Contract2 contractOf(SecTypeLocatorHandler handler) {
		// Static accessor that lets other code of the package read the handler's private contract.
		return handler.contract;
	}

	@Override
	void openTickerRow(LocateListener listener, PageTableModel page) {
		// findRow returns the first accepted model index or -1, so only a negative index means no
		// row matched.
		int index = findRow(page, new SameSecTypeFilter(this));
		if (index >= 0)
			selectRow(listener, index, page);
		else
			ArrayUtils.invokeLater(new TickerRowRunnable(this, new QuoteRow(null, contract), page, listener));
	}
}
