/*
 * Runs after a subscription finishes. It clears the busy flag on the tab, logs the subscribed
 * account set, and reloads rollovers with the empty-result message enabled. It reaches the
 * controller through SubscribeDoneCallback and then SubscribeCallback.
 */
package feature.optionhedger.rollover;

import jutils.ArrayUtils;

class PopulateResultsRunnable implements Runnable
{
    final SubscribeDoneCallback parent;

	PopulateResultsRunnable( SubscribeDoneCallback parent )
	{
		this.parent = parent ;
	}

	@Override
	public void run()
	{   	    
		RolloverController.setTabBusy(
				RolloverController.getTab( this.parent.parent.owner), false );

		ArrayUtils.log( 
                "RolloverOptions-sendChameleonSubscription: populating results, accounts="
                + this.parent.parent.accounts  );

		RolloverController.loadRollovers( this.parent.parent.owner, true );
	}

}
