/*
 * Base for locators that land on a table row. execute posts a DeferredOrderRunnable for the page
 * to the event queue, subclasses implement openTickerRow to find or create the row, and selectRow
 * posts a TableRowSelectRunnable with the row converted to view order. The static accessors expose
 * menuOwner and searchItem to package code, while buildPopupMenu and wrapListener are hooks for
 * replaying the recorded entry.
 */
package feature.search.local.locator;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import feature.search.LocateListener;

import jclient.CustomMenu;
import jclient.CustomTable;
import jclient.PageTableModel;

import jutils.ArrayUtils;

import trader.common.data.table.RowFilter;

/**
 * Locates a row of a ticker page: selects the row the subclass finds, then replays the recorded
 * popup entry (searchItem) on it.
 */
abstract class TickerRowHandler extends LocatorBase {

	private final PageTableModel page;
	private final Component menuOwner;
	private final JMenuItem searchItem;

	TickerRowHandler(PageTableModel page, Component menuOwner, JMenuItem searchItem) {
		this.page = page;
		this.menuOwner = menuOwner;
		this.searchItem = searchItem;
	}

	static Component getMenuOwner(TickerRowHandler handler) {
		return handler.menuOwner;
	}

	static JMenuItem getSearchItem(TickerRowHandler handler) {
		return handler.searchItem;
	}

	@Override
	public void execute(LocateListener listener) {
		ArrayUtils.invokeLater(new DeferredOrderRunnable(this, listener, page));
	}

	/** Finds (or makes) the row in the page and selects it. */
	abstract void openTickerRow(LocateListener listener, PageTableModel page);

	/** The model index of the first row the filter accepts; -1 when none. */
	static int findRow(PageTableModel page, RowFilter filter) {
		// Scans the model rows in order, so the first match wins; an empty page returns -1 at
		// once.
		for (int i = 0; i < page.getRowCount(); i++) {
			if (filter.accept(page.getRow(i)))
				return i;
		}
		return -1;
	}

	void selectRow(LocateListener listener, int index, PageTableModel page) {
		CustomTable table = page.getTable();
		// findRow yields a model index, but a sorted or filtered table shows rows in its own
		// order, so converting first selects the intended row. Example: model row 5 shown third
		// gives view index 2.
		ArrayUtils.invokeLater(new TableRowSelectRunnable(this, table, table.convertRowIndexToView(index), listener));
	}

	/** The row's popup as the table shows it, with the menu's entries for its target row. */
	JPopupMenu buildPopupMenu(CustomMenu menu, CustomTable table) {
		// guess: CustomMenu (A2) builds its popup for the table's target row
		return menu.createPopupMenu(table);
	}

	/** The listener told once the replayed entry has run. */
	LocateListener wrapListener(LocateListener listener) {
		// By default the listener passes through unchanged; a subclass may wrap it to act before
		// the caller is told.
		return listener;
	}
}
