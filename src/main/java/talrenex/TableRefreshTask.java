/*
 * Runnable that hands a scheduled refresh to its RefreshController.
 */
package talrenex;

class TableRefreshTask implements Runnable {
	final RefreshController owner;
	
	TableRefreshTask(RefreshController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		RefreshController.refresh(owner);
	}


}
