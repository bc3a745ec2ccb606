/*
 * Second step of selecting a ticker row: builds the popup menu from the table's custom menu, then
 * asks SearchRecorder2 to replay the recorded search text against it, with a PopupMenuRunnable
 * carrying the wrapped listener.
 */
package feature.search.local.locator;

import feature.search.recorder.SearchRecorder2;

import javax.swing.JPopupMenu;

class ShowRowMenuRunnable implements Runnable {
	final TableRowSelectRunnable owner;

	ShowRowMenuRunnable(TableRowSelectRunnable owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		JPopupMenu menu = 
				owner.owner.buildPopupMenu(owner.table
					.customMenu(), owner.table);

		SearchRecorder2.replayMenu(
				menu, TickerRowHandler.getMenuOwner(owner.owner),
				TickerRowHandler.getSearchItem(owner.owner)
					.getText(), new PopupMenuRunnable(
						owner.owner, owner.owner.wrapListener(owner.listener), menu, 
							TickerRowHandler.getMenuOwner(owner.owner)));
	}
}
