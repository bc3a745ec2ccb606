/*
 * Table model listener that passes each change event unchanged to the page's onTableChanged.
 */
package trader.quotematrix;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableModelForwarder implements TableModelListener {
	final QuoteMatrixPage page;
	
	TableModelForwarder(QuoteMatrixPage page) {
		this.page = page;
	}
	
	public void tableChanged(TableModelEvent event) {
		page.onTableChanged(event);
	}

}
