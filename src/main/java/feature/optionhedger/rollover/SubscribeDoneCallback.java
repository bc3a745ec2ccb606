/*
 * Once the data source reports it is subscribed, posts a PopulateResultsRunnable through
 * ArrayUtils.invokeLater instead of populating on the calling thread.
 */
package feature.optionhedger.rollover;

import jutils.ArrayUtils;

class SubscribeDoneCallback implements talrenex.SubscriptionListener
{
    final SubscribeCallback parent;

	SubscribeDoneCallback( SubscribeCallback parent )
	{
		this.parent = parent;
	}

	@Override
	public void onSubscribed()
	{
		ArrayUtils.invokeLater( new PopulateResultsRunnable( this ) ) ;
	}
}
