/*
 * Applies one contract to a holder as a Runnable: it adds the contract, notifies the callback,
 * attaches the feed contracts the registry maps from the contract's details, and finally asks the
 * service to schedule a fetch for the holder.
 */
package feature.rss;

import jclient.Contract2;
import trader.common.data.ContractUpdateCallback;

class AggregatorUpdateTask implements Runnable
{
   final ContractHolder holder;
   final Contract2 contract;
   final ContractUpdateCallback callback;
   final RssService service;

   AggregatorUpdateTask(RssService svc, ContractHolder holder, Contract2 contract, ContractUpdateCallback callback)
   {
      this.service = svc;
      this.holder = holder;
      this.contract = contract;
      this.callback = callback;
   }

   @Override
   public void run()
   {
      holder.addContract(this.contract);
      boolean bypass = RssUtil.FLAG;
      // With RssUtil.FLAG clear, a null callback is skipped rather than invoked.
      if(!bypass) 
         if (callback != null)
         callback.onContract(contract);
      // Feeds are attached before fetchFeed, so the holder already carries the new contract's
      // feeds when its fetch is scheduled.
      RssService.getAggregatorRegistryOf(service).attachFeeds(holder, RssService.getContractRegistryOf(service).getFeedContracts(contract.getDetails()));

      service.fetchFeed(holder);
   }
}
