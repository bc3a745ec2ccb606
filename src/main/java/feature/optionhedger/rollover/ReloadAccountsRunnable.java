/*
 * Replaces the table's items with those currently held by the controller's options, then updates
 * the view so the display matches the new list.
 */
package feature.optionhedger.rollover;

class ReloadAccountsRunnable implements Runnable
{
    final RolloverController owner;

	ReloadAccountsRunnable(RolloverController owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		RolloverController.getTableModel( owner).setItems( RolloverController.getOptions( owner).getItems() );

		RolloverController.updateView( owner);
	}
}
