/*
 * Focus listener for a quote matrix table: gaining focus queues a FocusGainedTask to run later on
 * the Swing event thread, and losing focus stops table editing if needed.
 */
package trader.quotematrix;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

class TableFocusHandler extends FocusAdapter {
	final QuoteMatrixTable table;
	final QuoteMatrixPage page;
	
	TableFocusHandler(QuoteMatrixTable table, QuoteMatrixPage page) {
		this.table = table;
		this.page = page;
	}
	
	@Override
	public void focusGained(FocusEvent e) {
		SwingUtilities.invokeLater(new FocusGainedTask(this));
	}

	@Override
	public void focusLost(FocusEvent e) {
		table.stopEditorIfNeeded();
	}
}
