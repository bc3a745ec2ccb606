/*
 * Resets the controller's selection first and only then clears its refreshing flag, so refreshing
 * stays set until the reset has finished.
 */
package feature.optionhedger.rollover;

class ResetRunnable implements Runnable
{
    final RolloverController owner;
    
	ResetRunnable(RolloverController owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		RolloverController.resetSelection( owner);

		RolloverController.setRefreshing( owner, false);
	}
}
