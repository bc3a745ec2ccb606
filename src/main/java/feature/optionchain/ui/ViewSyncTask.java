/*
 * Runnable that sets the shown state of the chain panel's controller view to the visibility
 * captured at construction, whenever it later runs.
 */
package feature.optionchain.ui;

class ViewSyncTask implements Runnable {
	final boolean visible;
	final OptionChainContentPanel owner;

	ViewSyncTask(final OptionChainContentPanel owner, final boolean visible) {
		this.owner = owner;
		this.visible = visible;
	}

	@Override
	public void run() {
		OptionChainContentPanel.getChainPanel(this.owner).getController().getView().setShown(this.visible);
	}
}
