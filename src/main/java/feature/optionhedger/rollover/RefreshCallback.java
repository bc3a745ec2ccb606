/*
 * Reloads rollovers for the AddAccountsCallback's controller when the account subscription
 * completes, passing on its showResult flag.
 */
package feature.optionhedger.rollover;

class RefreshCallback implements feature.optionhedger.write.CompletionCallback
{
    final  AddAccountsCallback parent;
    
	RefreshCallback( AddAccountsCallback parent )
	{
		this.parent = parent;
	}

	@Override
	public void onComplete()
	{
		RolloverController.loadRollovers( parent.owner, parent.showResult );
	}
}
