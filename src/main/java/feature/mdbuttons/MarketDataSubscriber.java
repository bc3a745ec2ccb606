/*
 * Follows market data for one contract at a time. subscribe first drops the listeners on the
 * previous contract. It then attaches this record listener and an access-level listener to the new
 * contract's market data, but only when shouldSubscribe rejects the current record; in every other
 * case the contract is stored as Contract.NULL. setContract and destroy both go through this
 * detach step. invokeAsync schedules a ChartContext that wraps the callback and contract with a
 * delay of zero.
 */
package feature.mdbuttons;

import jclient.Contract;
import jclient.MarketEvent;
import jclient.OrderDetails;
import jclient.record.AccessLevelListener;
import jclient.record.BaseRecordListener;
import jclient.record.KeepAlivePreference;

import jutils.thread.DebouncedRunner;

import obtator.trader.common.DialogCallback;

public class MarketDataSubscriber
    extends BaseRecordListener
    implements DialogCallback
{
    private static final int SHORT_DELAY = 500;
    private static final int LONG_DELAY = 3000;
    private Contract underlying;
    /**
     * Reset to false whenever listeners are attached in subscribe; otherwise written only through
     * setActive.
     */
    private boolean active;
    /**
     * Created once per subscriber and reused for every contract, so unsubscribe can remove the
     * same reference it added.
     */
    private final AccessLevelListener<MarketEvent> l;


    public boolean isActive()
    {
        return active;
    }


    public MarketDataSubscriber()
    {
        super();
        l = new SubscriberAccessLevelListener(this);
    }


    public void onSubscribeDelay()
    {
    }


    public boolean shouldSubscribe(OrderDetails orderDetails)
    {
        // Accepts a record that is live, has market data or is complete. For example, a record
        // that is not live and has no data but is complete still yields true; only a record that
        // is none of the three yields false.
        boolean b = orderDetails.isLive();

        if (!FeatureFlags.disabled)
        {
            if (!b)
            {
                b = orderDetails.hasMarketData();

                if (!b)
                {
                    b = orderDetails.isComplete();

                    if (!b)
                    {
                        return false;
                    }
                }
            }
            b = true;
        }

        return b;
    }


    @Override
    public void onMarketData(final MarketEvent e)
    {
    }


    @Override
    public void destroy()
    {
        unsubscribe();
    }


    public void subscribe(Contract contract)
    {
        // Detaching first means at most one contract's listeners are held at a time. A null
        // contract leaves the subscriber detached, with underlying set to Contract.NULL.
        unsubscribe();

        if (!FeatureFlags.disabled)
        {
            if (Contract.isNull(contract))
            {
                underlying = Contract.NULL;
                return;
            }
        }

        final OrderDetails orderDetails =
            contract.getMarketData().getRecord(KeepAlivePreference.AS_IS);

        if (!FeatureFlags.disabled)
        {
            if (orderDetails != null)
            {
                // Listeners are attached only when the record is not live, has no market data and
                // is not complete.
                if (!this.shouldSubscribe(orderDetails))
                {
                    underlying = contract;
                    active = false;
                    underlying.getMarketData().addListener(this);
                    FeatureFlags.addListener(
                        underlying,
                        l);
                    return;
                }
            }

            // A null record, or one that shouldSubscribe accepts, ends here with no listeners
            // attached.
            underlying = Contract.NULL;
        }
    }


    /** Follows the contract from now on, dropping the previous one (as subscribe). */
    public void setContract(Contract contract)
    {
        subscribe(contract);
    }


    private void unsubscribe()
    {
        MarketDataSubscriber md = this;

        if (!FeatureFlags.disabled)
        {
            // Contract.NULL never had listeners attached, so removal is skipped for it.
            if (!Contract.isNull(underlying))
            {
                underlying.getMarketData().removeListener(this);
                FeatureFlags.removeListener(
                    underlying,
                    l);
            }

            md = this;
        }

        // The reset runs even when FeatureFlags.disabled skips the listener removal.
        md.underlying = Contract.NULL;
    }


    public static void invokeAsync(
        final Contract contract,
        final SubscriptionCallback cont)
    {
        // A delay of zero still routes the callback through the debounced runner instead of
        // calling it directly.
        DebouncedRunner.schedule(
            0,
            new ChartContext(
                cont,
                contract));
    }


    // Accessors for SubscriberAccessLevelListener.
    static boolean setActive(
        final MarketDataSubscriber subscriber,
        final boolean active_)
    {
        // Returns the value it wrote, so the caller can use it inline.
        subscriber.active = active_;
        return active_;
    }


    static void unsubscribe(final MarketDataSubscriber subscriber)
    {
        subscriber.unsubscribe();
    }
}
