/*
 * Rebuilds the market data buttons whenever the access level of a market event changes. It reads
 * the top-of-book subscriptions for the event's contract from the owner controller's session
 * market data cache. It then hands them to MdButtonsController.updateButtons with the request
 * configuration that was fixed at construction. The action argument is never read.
 */
package feature.mdbuttons;

import java.util.Collection;

import jccp.MarketDataType;

import jclient.Contract;
import jclient.MarketEvent;
import jclient.OrderDetails;
import jclient.record.AccessLevelListener;
import jclient.record.IAccessLevelListener;

import solleza.xml.RequestInfo;

class AccessLevelChangeListener
    implements AccessLevelListener<MarketEvent>
{
    final RequestInfo config;
    final MdButtonsController owner;


    AccessLevelChangeListener(
        final MdButtonsController owner,
        final RequestInfo config)
    {
        super();
        this.owner = owner;
        this.config = config;
    }


    @Override
    public void onAccessLevelChanged(
        final MarketEvent event,
        final IAccessLevelListener.Action action)
    {
        // The cast assumes every event delivered here is an OrderDetails; any other MarketEvent
        // type would throw ClassCastException.
        final OrderDetails orderDetails = (OrderDetails) event;
        final Contract contract = orderDetails.getContract();

        final Collection topBook =
            MdButtonsController.getSession(owner).getMarketDataCache().getSubscriptions(
                contract,
                MarketDataType.TOP);
        MdButtonsController.updateButtons(owner, config, topBook);
    }
}
