/*
 * A Runnable queued by ActivityManager.updateRow; when it runs, it hands the stored row and index
 * to the activity log's updateRow.
 */
package trader.common.activity;

import jclient.SelectionModel;

class DeferredRowSelect implements Runnable {
	final SelectionModel row;
	final int index;
	final ActivityManager owner;
	
	DeferredRowSelect( ActivityManager owner, SelectionModel row, int index) {
		this.owner = owner;
		this.row = row;
		this.index = index;
	}
	
	@Override
	public void run() {
		owner.getActivityLog().updateRow( row, index);
	}
}
