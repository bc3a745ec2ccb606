/*
 * When its operation completes, resets the controller's rollover data source and subscribes again
 * with a SubscribeDoneCallback that later populates results. The account set is used downstream
 * only for logging.
 */
package feature.optionhedger.rollover;

import java.util.Set;

class SubscribeCallback implements feature.optionhedger.write.CompletionCallback
{
    final Set accounts ;
    final RolloverController owner;

	SubscribeCallback( RolloverController owner, Set accounts	)
	{
		this.owner = owner;
		this.accounts = accounts;
	}

	@Override
	public void onComplete()
	{
		talrenex.RolloverDataSource subscriber = RolloverController.getSubscriber( owner );

		subscriber.reset();

		subscriber.subscribe( 
				new SubscribeDoneCallback( this )  );		
	}
}
