/*
 * Calls loadRollovers with the parent AddAccountsCallback's controller and its showResult flag,
 * for running as a Runnable.
 */
package feature.optionhedger.rollover;

class RefreshRunnable implements Runnable
{
    final AddAccountsCallback parent;
    
	RefreshRunnable( AddAccountsCallback parent )
	{
		this.parent = parent;
	}

	@Override
	public void run() {
		RolloverController.loadRollovers( parent.owner, parent.showResult );
	}
}
