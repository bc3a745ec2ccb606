/*
 * First step of opening a ticker row's menu: selects that single row, points the custom menu at
 * it, then schedules ShowRowMenuRunnable through Timers with a delay of 10.
 */
package feature.search.local.locator;

import feature.search.LocateListener;

import jclient.CustomTable;

import obtator.jutils.thread.Timers;

class TableRowSelectRunnable implements Runnable {
	final CustomTable table;
	final int row;
	final LocateListener listener;
	final TickerRowHandler owner;

	TableRowSelectRunnable(TickerRowHandler owner,
			CustomTable table, int row, LocateListener listener) {
		super();
		this.owner = owner;
		this.table = table;
		this.row = row;
		this.listener = listener;
	}

	@Override
	public void run() {
		table.setRowSelectionInterval(row, row);
		table.customMenu().setTarget(table, row);

		// Scheduling the menu step separately means it reads the table after the selection and the
		// menu target are already set.
		Timers.schedule(10, new ShowRowMenuRunnable(this));
	}
}
