/*
 * Routes each contract it receives back into RssService.updateContract, using the holder and
 * original callback it was built with, so resolved contracts re-enter the same update path.
 */
package feature.rss;

import jclient.Contract2;
import trader.common.data.ContractUpdateCallback;

class ContractUpdateForwarder implements ContractUpdateCallback {

   final ContractHolder holder;
   final ContractUpdateCallback callback;
   final RssService service;

   ContractUpdateForwarder(RssService svc, ContractHolder holder, ContractUpdateCallback callback) {
      this.service = svc;
      this.holder = holder;
      this.callback = callback;
   }

   @Override
   public void onContract(Contract2 contract) {
      service.updateContract(holder, contract, callback);
   }
}
