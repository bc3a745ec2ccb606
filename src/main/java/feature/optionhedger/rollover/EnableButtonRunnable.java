/*
 * Re-enables the controller's roll button; it only ever sets it enabled, never disabled.
 */
package feature.optionhedger.rollover;

class EnableButtonRunnable implements Runnable
{
    final RolloverController owner;

	EnableButtonRunnable(RolloverController owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		RolloverController.getRollButton( owner).setEnabled( true );
	}

}
