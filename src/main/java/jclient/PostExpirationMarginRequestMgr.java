/*
 * Sends margin detail requests for an account and routes each response back to the listener that
 * asked for it. A listener is kept under its request id from the moment of sending until the
 * matching response arrives.
 */
package jclient;

import jalrotor.def.AccountSpec;

import java.util.HashMap;
import java.util.Map;

import jfix.MarginDetailRequest;
import jfix.MarginDetailResponse;
import jutils.ArrayUtils;

public class PostExpirationMarginRequestMgr {

   private final Map<String, MarginDetailListener> listeners = new HashMap<>();

   private static final ClientApp getClient() {
      return ClientApp.getInstance();
   }

   public void requestMarginDetail(AccountSpec acctSpec, MarginDetailListener listener) {
      final MarginDetailRequest req = new MarginDetailRequest(acctSpec);
      // The listener is registered before sending, so a response that is handled right after the
      // send still finds it.
      listeners.put(req.getRequestId(), listener);
      getClient().send(req);
   }

   public void handleResponse(String msg) {
      final MarginDetailResponse resp = new MarginDetailResponse(msg);
      // Removing the listener as it is looked up lets it fire at most once; a repeated or unknown
      // id is only logged.
      final MarginDetailListener listener = listeners.remove(resp.getRequestId());
      if(listener != null) {
         resp.getDetail().deliverTo(listener);
      }
      else {
         ArrayUtils.logError("PostExpirationMarginDetailRequestMgr: listener not found for request id %s",
                 new Object[]{resp.getRequestId()});
      }
   }


}
