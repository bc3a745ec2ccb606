/*
 * Adds one hook to the chain view table for an OptionChainPanel. The panel is kept so that, after
 * each auto-resize, the panel's coalesced selection task can be queued, and repeated resizes then
 * lead to a single redraw.
 */
package feature.optionchain.ui;

import jcolumn.Layout;

import belvalio.IContentProvider;

import trader.option.OptionChainContext;
import trader.option.data.OptionChainTable2;
import trader.option.data.OptionPairTable;

/**
 * View table tied to an OptionChainPanel. It asks the panel's selection handler to run again after
 * every auto-resize.
 */
class OptionChainPanelTable extends OptionChainViewTable {
	/**
	 * The owning panel, used to reach its selection handler.
	 */
	final OptionChainPanel outer;

	OptionChainPanelTable(final OptionChainPanel optionChainPanel, final OptionChainContext configuration, final OptionPairTable dataModel, final OptionChainTable2 modelNoGreeks, final IContentProvider props, final Layout layout, final OptionChainCustomViewSupport customViewSupport) {
		// All table arguments go straight to the superclass; only the panel is kept here.
		super(configuration, dataModel, modelNoGreeks, props, layout, customViewSupport);
		this.outer = optionChainPanel;
	}

	@Override
	public void executeAutoResize(final boolean b) {
		super.executeAutoResize(b);
		// This is scheduled only after the superclass resize has returned, so the handler runs
		// against the resized columns.
		OptionChainPanel.getSelectionHandler(this.outer).schedule();
	}
}
