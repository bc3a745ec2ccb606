/*
 * When the market data access level changes, asks the owner's market data service for top-of-book
 * data on the event's contract. The event is read as OrderDetails to reach that contract, and the
 * collection the request returns goes to the owner's process step.
 */
package solleza.delayed;

import java.util.Collection;

import jccp.MarketDataType;

import jclient.record.AccessLevelListener;
import jclient.record.IAccessLevelListener;
import jclient.MarketEvent;
import jclient.Contract2;
import jclient.OrderDetails;

class AccessLevelHandler implements AccessLevelListener<MarketEvent> {
  final DelayedDataManager owner;

  AccessLevelHandler(DelayedDataManager owner) {
    this.owner = owner;
  }

  @Override
  public void onAccessLevelChanged(MarketEvent level, IAccessLevelListener.Action action) {
    Contract2 contract = ((OrderDetails) level).getContract();
    // Request a top market update
    Collection islands = DelayedDataManager.getContext(owner).getMarketDataService().request(contract, MarketDataType.TOP);
    DelayedDataManager.process(owner, islands);
  }
}
