/*
 * Subscriber that, when a subscription delay is signalled, schedules a SubscriptionCheckTask for
 * itself on DebouncedRunner with a delay of 500, keeping the chart context for that task.
 */
package feature.mdbuttons;

import jutils.thread.DebouncedRunner;

class DelayedMarketDataSubscriber
    extends MarketDataSubscriber
{
    final ChartContext context;


    DelayedMarketDataSubscriber(final ChartContext context)
    {
        super();
        this.context = context;
    }


    @Override
    public void onSubscribeDelay()
    {
        DebouncedRunner.schedule(
            500,
            new SubscriptionCheckTask(this));
    }
}
