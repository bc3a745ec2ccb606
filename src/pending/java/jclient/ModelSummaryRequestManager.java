/*
 * Serves account prices, account margins and quote details to callers through three asynchronous
 * caches, each filled by a loader that is given this manager. resetCaches has to run first,
 * because until it creates the request cache every request method answers its callback with null
 * at once. One FIX request is tracked at a time through currentKey and pendingRequests, which are
 * set through the static accessors, and completeRequest hands a response to that callback only
 * when the ids match. The parse helpers turn a response body into maps keyed by account or by
 * quote key.
 */
package jclient;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;

import java.util.HashMap;
import java.util.Map;

import feature.indicator.quotedetail.QuoteDetail;
import jfix.FieldIterator;
import jfix.FixField;
import jfix.FixMessage;
import jutils.ArrayUtils;
import jutils.AsyncCache;
import jutils.RequestCache;
import jutils.TimedCache;

public class ModelSummaryRequestManager {

   /** Pending callback to be returned. */
   private Callback<FixMessage> pendingRequests;

   /** Fix ID for pending request. */
   private String currentKey;

   /**
    * Stays null until resetCaches runs, and the request methods treat null as not ready.
    */
   private RequestCache<SummaryRequestKey, FixMessage> cache;

   private final AsyncCache<String, Map<AccountSpec, Double>> accountPriceCache =
           new TimedCache<>(0L, new AccountPriceLoader(this));

   private final AsyncCache<String, Map<AccountSpec, Double>> accountMarginCache =
           new TimedCache<>(0L, new AccountMarginLoader(this));

   private final AsyncCache<String, Map<String, QuoteDetail>> quoteDetailCache =
           new TimedCache<>(0L, new QuoteDetailLoader(this));

   /**
    * Passes a response on to the client app for handling.
    */
   public void dispatchResponse(FixMessage msg) {
      // Handling is deferred to the client app's executor as a ResponseDispatchTask instead of
      // running on the caller's thread.
      ClientApp.getInstance().execute(new ResponseDispatchTask(this, msg));
   }

   /**
    * Creates the request cache.
    */
   private RequestCache<SummaryRequestKey, FixMessage> createCache() {
      return new RequestCache<>(new SummaryRequestFactory(this));
   }

   public void requestAccountPrices(String key, Callback<Map<AccountSpec, Double>> cb) {
      RequestCache<SummaryRequestKey, FixMessage> c = this.cache;
      // Before resetCaches, the callback gets null right away and no load starts.
      if (c == null) {
         cb.execute(null);
         return;
      }
      accountPriceCache.get(key, cb);
   }

   public void requestAccountMargins(String key, Callback<Map<AccountSpec, Double>> cb) {
      RequestCache<SummaryRequestKey, FixMessage> c = this.cache;
      // The margin path has the same not-ready rule as prices.
      if (c == null) {
         cb.execute(null);
         return;
      }
      accountMarginCache.get(key, cb);
   }

   public void requestQuoteDetails(String key, Callback<Map<String, QuoteDetail>> cb) {
      RequestCache<SummaryRequestKey, FixMessage> c = this.cache;
      // The quote detail path has the same not-ready rule as prices.
      if (c == null) {
         cb.execute(null);
         return;
      }
      quoteDetailCache.get(key, cb);
   }

   private void completeRequest(FixMessage msg, String respId) {
      // A response whose id differs from currentKey is logged and dropped, and the pending
      // callback stays in place.
      if (ArrayUtils.isEqual(respId, this.currentKey)) {
         Callback<FixMessage> cb = this.pendingRequests;
         // Both fields are cleared before the callback runs, so a new request set up from inside
         // the callback is not wiped afterwards.
         this.pendingRequests = null;
         this.currentKey = null;
         cb.execute(msg);
      } else
         ArrayUtils.logError("Expecting %s but got %s", new Object[]{this.currentKey, respId});
   }

   /**
    * Walks the body in order. Tag 1 sets the current account, built with errTxtField as its second
    * argument, and each later amt tag stores its double under that account. Example: fields 1=A,
    * amt=2.5, 1=B, amt=3.0 give {A:2.5, B:3.0}. A null message gives null, and an amount that
    * comes before any tag 1 is stored under a null key.
    */
   private static Map<AccountSpec, Double> parseAccountPricesFor(FixMessage msg, String errTxtField, int amt) {
      if (msg == null) return null;
      Map<AccountSpec, Double> m = new HashMap<>();
      FieldIterator nvps = new FieldIterator(msg.getBody());
      AccountSpec acct = null;
      while (nvps.hasNext()) {
         FixField nvp = nvps.next();
         if (nvp.getTag() == 1)
            acct = new AccountSpec(nvp.getValue(), errTxtField);
         else if (nvp.getTag() == amt)
            m.put(acct, nvp.getDoubleValue());
      }
      return m;
   }

   /**
    * Tag 15 or 6008 sets the current key, 6917 holds the first value, and 6918 completes a
    * QuoteDetail under the current key. Example: 15=X, 6917=1.5, 6918=2.0 give {X:
    * QuoteDetail(1.5, 2.0)}. A 6918 with no 6917 before it uses 0 as the first value, and a null
    * message gives null.
    */
   private static Map<String, QuoteDetail> parseQuoteDetailsFor(FixMessage msg, String ecName) {
      if (msg == null) return null;
      Map<String, QuoteDetail> m = new HashMap<>();
      FieldIterator nvps = new FieldIterator(msg.getBody());
      String key = "";
      double d1 = 0;
      while (nvps.hasNext()) {
         FixField nvp = nvps.next();
         switch (nvp.getTag()) {
            case 15, 6008 -> key = nvp.getValue();
            case 6917 -> d1 = nvp.getDoubleValue();
            case 6918 -> m.put(key, new QuoteDetail(d1, nvp.getDoubleValue()));
         }
      }
      return m;
   }

   public void resetCaches() {
      ArrayUtils.logInfo("ModelSummaryRequestMgr init");
      // Any earlier request cache is disposed before the new one replaces it, so each call starts
      // from an empty request cache.
      if (this.cache != null)
         cache.dispose();
      this.cache = createCache();
   }

   // Accessors used by the helper classes of this manager.

   static Map accessParseAccountPrices(FixMessage msg, String errTxtField, int amt) {
      // Raw-typed bridges that let other classes in the package reach the private parsers and
      // request state.
      return parseAccountPricesFor(msg, errTxtField, amt);
   }

   static RequestCache accessCache(ModelSummaryRequestManager manager) {
      return manager.cache;
   }

   static Map accessParseQuoteDetails(FixMessage msg, String ecName) {
      return parseQuoteDetailsFor(msg, ecName);
   }

   static void accessCompleteRequest(ModelSummaryRequestManager manager, FixMessage msg, String respId) {
      manager.completeRequest(msg, respId);
   }

   static String accessSetCurrentKey(ModelSummaryRequestManager manager, String currentKey) {
      // Returns the key it just stored.
      manager.currentKey = currentKey;
      return currentKey;
   }

   static Callback accessSetPendingRequests(ModelSummaryRequestManager manager, Callback pendingRequests) {
      manager.pendingRequests = pendingRequests;
      return pendingRequests;
   }
}
