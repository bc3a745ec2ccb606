package lannovio;

import jclient.Contract2;

import belvalio.WindowConfiguration;

import jutils.ArrayUtils;

import trader.common.WindowSlot;
import trader.common.data.ContractCallback;

/**
 * Callback implementation for book windows. Handles the actions a
 * window can request - open new window with a specific contract.
 *
 */
class BookWindowCallback implements ContractCallback
{
	final WindowConfiguration windowConfig;
	final WindowSlot context;
	final WindowHost host;

	/**
	 * Keeps the configuration window and slot so that a later selection opens its book window in
	 * the same slot, grouped by that window's selection settings.
	 */
	BookWindowCallback( WindowHost host, WindowConfiguration windowConfig, WindowSlot context) {
		this.host = host;
		this.windowConfig = windowConfig;
		this.context = context;
	}

	@Override
	public void onContractSelected(Contract2 c) {
		// remember the selection together with the configuration window
		host.selections.remember(windowConfig, c);
		// create new book window. Our own callback will not be provided to
		// the new book window
		ArrayUtils.invokeLater(new SelectionOpener(this, c));
	}
	
	@Override
	public void onSymbolEntered(String symbol) {
		ArrayUtils.applySymbol(symbol);
	}

}
