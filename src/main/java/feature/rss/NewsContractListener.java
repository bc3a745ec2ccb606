/*
 * Receives the outcome of a contract details request. A resolved contract goes back into
 * RssService.updateContract with the same holder and callback. An error is logged with the
 * original contract's conid and the error text.
 */
package feature.rss;

import jclient.Contract2;
import trader.common.data.ContractListener;
import trader.common.data.ContractUpdateCallback;

import jutils.ArrayUtils;

class NewsContractListener implements ContractListener
{
   final ContractHolder holder;
   final ContractUpdateCallback callback;
   final Contract2 contract;
   final RssService service;

   NewsContractListener(RssService svc, ContractHolder holder, ContractUpdateCallback callback, Contract2 contract)
   {
      this.service = svc;
      this.holder = holder;
      this.callback = callback;
      this.contract = contract;
   }

   @Override
   public void onContract(Contract2 resolved)
   {
      // The resolved contract, not the one the request was made for, is what re-enters the update
      // path.
      service.updateContract(holder, resolved, callback);
   }

   @Override
   public void onError(String errorString)
   {
      ArrayUtils.error("Do not past conid:" + contract.getConid() + " to news contracts - " + errorString);
   }
}
