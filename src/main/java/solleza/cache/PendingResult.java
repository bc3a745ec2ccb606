/*
 * Captures one CacheManager's state at a moment: waiting requests, query, client endpoint, ticker
 * id, errors, result sets, update items, end-of-query flag and label. The manager's lists are
 * copied into new unmodifiable lists, so later changes to the manager do not reach the snapshot.
 * Tasks build a snapshot and then deliver it to requests. Delivery routes the request, replays
 * items and the ticker id, reports errors, and sends result sets once the query is finished. The
 * static accessors at the end let the package's task classes reach private state and methods.
 */
package solleza.cache;

import solleza.data.HighLowDataItem;
import solleza.update.UpdateContext;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import jconnection.service.ClientSocket;

import rallero.DisconnectListener;
import rallero.RoutingFactory;

public class PendingResult {
   private final CacheManager manager;
   /**
    * Unmodifiable copy of the manager's waiting requests, taken at construction.
    */
   private final Collection<PendingRequest> pending;
   /**
    * Names of served clients. This stays null unless the constructor's flag was true, and toString
    * checks for null before using it.
    */
   private final Collection<String> clientNames;
   private final Query query;
   private final ClientSocket client;
   private final ResultSetTickerId ticker;
   private final QueryError error;
   private final String text;
   /**
    * Chooses how a QueryError is reported: true sends it through onQueryError, false through
    * onUpdateError.
    */
   private final boolean streamed;
   private final List<ResultSet> resultSets;
   private List<HighLowDataItem> items;
   /**
    * Read from the manager at construction. isFinished requires it together with at least one
    * result set.
    */
   private boolean endOfQuery;
   private String label;

   public Collection<PendingRequest> getPending() {
      return this.pending;
   }

   public Collection<String> getClientNames() {
      return this.clientNames;
   }

   public boolean hasQuery() {
      boolean boolean3 = this.query != null;
      return boolean3;
   }

   /**
    * With verbose off, either a plain error text or a QueryError counts as an error state.
    */
   public boolean hasErrorState() {
      boolean boolean2 = CacheManager.verbose;
      if (!boolean2) {
         if (this.text != null) {
            return true;
         }
      }

      boolean boolean3 = this.error != null;
      return boolean3;
   }

   public boolean hasResultSets() {
      boolean boolean3 = this.resultSets.isEmpty();
      if (!CacheManager.verbose) {
         boolean3 = !boolean3;
      }

      return boolean3;
   }

   /**
    * With verbose off, the snapshot is finished only when the end of the query was seen and at
    * least one result set exists. An end with zero chunks is not finished, so deliverResultSets
    * sends nothing in that case.
    */
   public boolean isFinished() {
      boolean boolean3 = CacheManager.verbose;
      boolean boolean4 = this.endOfQuery;
      if (!boolean3) {
         if (!boolean4) {
            return false;
         }

         boolean4 = this.hasResultSets();
      }

      if (boolean3) {
         return boolean4;
      } else {
         if (boolean4) {
            return true;
         }

         return false;
      }
   }

   public boolean hasTicker() {
      boolean boolean3 = this.ticker != null;
      return boolean3;
   }

   public boolean hasPendingClients() {
      boolean boolean3 = this.pending.isEmpty();
      if (!CacheManager.verbose) {
         boolean3 = !boolean3;
      }

      return boolean3;
   }

   // True when nobody is waiting yet and no query has been started
   boolean isDone() {
      boolean boolean3 = CacheManager.verbose;
      boolean boolean4 = this.hasPendingClients();
      if (!boolean3) {
         if (boolean4) {
            return false;
         }

         boolean4 = this.hasQuery();
      }

      if (boolean3) {
         return boolean4;
      } else {
         if (!boolean4) {
            return true;
         }

         return false;
      }
   }

   /**
    * With verbose off, the checks run in this order: waiting clients, ticker id, result sets,
    * error state. The result is true as soon as one is present and false only when all four are
    * absent.
    */
   boolean needsProcessing() {
      boolean boolean3 = CacheManager.verbose;
      boolean boolean4 = this.hasPendingClients();
      if (!boolean3) {
         if (!boolean4) {
            boolean4 = this.hasTicker();
            if (boolean3) {
               return boolean4;
            }

            if (!boolean4) {
               boolean4 = this.hasResultSets();
               if (boolean3) {
                  return boolean4;
               }

               if (!boolean4) {
                  boolean4 = this.hasErrorState();
                  if (boolean3) {
                     return boolean4;
                  }

                  if (!boolean4) {
                     return false;
                  }
               }
            }
         }

         boolean4 = true;
      }

      return boolean4;
   }

   /**
    * The steps run in a fixed order: routing, then items and ticker id, then errors, then result
    * sets. Items and the ticker id are passed straight to the handler and the listener. Errors and
    * result sets are wrapped in tasks for CacheManager.runForClient.
    */
   void deliver(PendingRequest pendingRequest1) {
      this.routeRequest(pendingRequest1);
      this.deliverItems(pendingRequest1);
      this.deliverErrors(pendingRequest1);
      this.deliverResultSets(pendingRequest1);
   }

   /**
    * Does nothing without a client endpoint. With verbose off, it also does nothing when the
    * request has no routing factory. Otherwise the factory builds a disconnect listener for the
    * request's handler and this endpoint, and the manager records that listener against the
    * endpoint.
    */
   private void routeRequest(PendingRequest pendingRequest1) {
      if (this.client != null) {
         RoutingFactory routingFactory5 = pendingRequest1.getRoutingFactory();
         boolean boolean2 = CacheManager.verbose;
         if (!boolean2) {
            if (routingFactory5 == null) {
               return;
            }

            routingFactory5 = pendingRequest1.getRoutingFactory();
         }

         DisconnectListener disconnectListener6 = routingFactory5.createListener(pendingRequest1.getHandler(), this.client);
         this.manager.addDisconnectListener(this.client, disconnectListener6);
      }
   }

   /**
    * Applies deliverResultSets to the snapshot's waiting requests. deliverAllItems and
    * deliverAllErrors below do the same for items and errors, and the static flush methods expose
    * all three.
    */
   private void dispatchResults() {
      boolean boolean2 = CacheManager.verbose;

      for (PendingRequest pendingRequest4 : this.pending) {
         this.deliverResultSets(pendingRequest4);
         if (boolean2) {
            break;
         }
      }
   }

   /**
    * Result sets are withheld until isFinished holds, so an unfinished snapshot never hands out
    * its chunks.
    */
   private void deliverResultSets(PendingRequest pendingRequest1) {
      if (this.isFinished()) {
         CacheManager.runForClient(pendingRequest1.getListener(), new ResultSetDeliveryTask(this, pendingRequest1));
      }
   }

   private void deliverAllItems() {
      boolean boolean2 = CacheManager.verbose;

      for (PendingRequest pendingRequest4 : this.pending) {
         this.deliverItems(pendingRequest4);
         if (boolean2) {
            break;
         }
      }
   }

   private void deliverAllErrors() {
      boolean boolean2 = CacheManager.verbose;

      for (PendingRequest pendingRequest4 : this.pending) {
         this.deliverErrors(pendingRequest4);
         if (boolean2) {
            break;
         }
      }
   }

   /**
    * Nothing is sent when there is no ticker id. With one, and with verbose off, each cached item
    * is replayed into the handler's update context if it has one. The listener then receives the
    * ticker id.
    */
   private void deliverItems(PendingRequest pendingRequest1) {
      boolean boolean2 = CacheManager.verbose;
      if (this.ticker != null) {
         UpdateContext updateContext5 = pendingRequest1.getHandler().getUpdateContext();
         if (updateContext5 != null) {
            for (HighLowDataItem highLowDataItem7 : this.items) {
               updateContext5.addItem(highLowDataItem7);
               if (boolean2) {
                  return;
               }
            }
         }

         pendingRequest1.getListener().onTickerId(pendingRequest1.getRequestInfo(), this.ticker);
      }
   }

   /**
    * With verbose off, a QueryError takes precedence. It goes out as onQueryError when the
    * snapshot is streamed and as onUpdateError otherwise, and any error text is then not sent. A
    * non-null text goes out through ErrorMessageTask only when there is no QueryError.
    */
   private void deliverErrors(PendingRequest pendingRequest1) {
      boolean boolean2 = CacheManager.verbose;
      if (!boolean2) {
         if (this.error != null) {
            QueryError queryError5 = this.error;
            if (this.streamed) {
               CacheManager.runForClient(pendingRequest1.getListener(), new QueryErrorDeliveryTask(this, pendingRequest1, queryError5));
            } else {
               CacheManager.runForClient(pendingRequest1.getListener(), new QueryErrorNotifyTask(this, pendingRequest1, queryError5));
            }

            return;
         }
      }

      String string3 = this.text;
      if (!boolean2) {
         if (string3 == null) {
            return;
         }

         string3 = this.text;
      }

      CacheManager.runForClient(pendingRequest1.getListener(), new ErrorMessageTask(this, pendingRequest1, string3));
   }

   /**
    * Builds a one-line summary. With verbose off, label A, query description D, end of query seen,
    * two result sets, one waiting request and no client names give "[A] D EOQ, 2 chunks 1 client
    * waiting". With one chunk and no end of query, the middle reads ", 1 chunk so far".
    */
   @Override
   public String toString() {
      boolean boolean2 = CacheManager.verbose;
      StringBuilder stringBuilder3 = new StringBuilder();
      if (!boolean2) {
         if (this.label != null) {
            stringBuilder3.append("[").append(this.label).append("] ");
         }

         if (this.query != null) {
            stringBuilder3.append(this.query.getDescription());
         }

         if (this.client != null) {
            stringBuilder3.append(" to:").append(this.client);
         }

         if (this.ticker != null) {
            stringBuilder3.append(" tickerId:").append(this.ticker.getTickerId());
         }
      }

      boolean boolean4 = this.endOfQuery;
      if (!boolean2) {
         if (boolean4) {
            stringBuilder3.append(" EOQ");
         }

         boolean4 = this.hasResultSets();
      }

      if (boolean4) {
         int integer5 = this.resultSets.size();
         stringBuilder3.append(", ").append(integer5).append(" chunk");
         if (!boolean2) {
            if (integer5 > 1) {
               stringBuilder3.append("s");
            }

            integer5 = this.endOfQuery ? 1 : 0;
         }

         if (integer5 == 0) {
            stringBuilder3.append(" so far");
         }
      }

      if (!boolean2) {
         if (this.error != null) {
            stringBuilder3.append(" error:").append(this.error.getErrorText());
         }

         if (this.text != null) {
            stringBuilder3.append(" error:").append(this.text);
         }
      }

      Collection<?> collection6 = this.pending;
      if (!boolean2) {
         if (!collection6.isEmpty()) {
            stringBuilder3.append(" ").append(this.pending.size()).append(" client");
            if (this.pending.size() > 1) {
               stringBuilder3.append("s");
            }

            stringBuilder3.append(" waiting");
         }

         // A snapshot taken without served-client names ends its summary here.
         if (this.clientNames == null) {
            return stringBuilder3.toString();
         }

         collection6 = this.clientNames;
      }

      // An empty name list adds nothing. Three names add " 3 clients served".
      int integer7 = collection6.isEmpty() ? 1 : 0;
      if (!boolean2) {
         if (integer7 != 0) {
            return stringBuilder3.toString();
         }

         stringBuilder3.append(" ").append(this.clientNames.size()).append(" client");
         integer7 = this.clientNames.size();
      }

      if (integer7 > 1) {
         stringBuilder3.append("s");
      }

      stringBuilder3.append(" served");
      return stringBuilder3.toString();
   }

   /**
    * With verbose off, the manager's request, result-set and item lists are each copied into a new
    * unmodifiable list, so the snapshot keeps the state as it is now. The flag decides whether the
    * served-client names are copied too. When the flag is false, clientNames stays null.
    */
   private PendingResult(CacheManager cacheManager1, boolean boolean2) {
      boolean boolean3 = CacheManager.verbose;
      this.manager = cacheManager1;
      this.pending = Collections.unmodifiableCollection(new ArrayList<>(CacheManager.requestsOf(cacheManager1)));
      this.query = CacheManager.queryOf(cacheManager1);
      this.client = CacheManager.endpointOf(cacheManager1);
      this.ticker = CacheManager.tickerIdOf(cacheManager1);
      this.error = CacheManager.queryErrorOf(cacheManager1);
      this.text = CacheManager.errorTextOf(cacheManager1);
      this.streamed = CacheManager.streamedOf(cacheManager1);
      this.resultSets = Collections.unmodifiableList(new ArrayList<>(CacheManager.resultSetsOf(cacheManager1)));
      Collection collection4 = Collections.unmodifiableList(new ArrayList<>(CacheManager.itemsOf(cacheManager1)));
      if (!boolean3) {
         this.items = (List) collection4;
         this.endOfQuery = CacheManager.endOfQueryOf(cacheManager1);
         this.label = CacheManager.labelOf(cacheManager1);
         collection4 = null;
         if (boolean2) {
            collection4 = Collections.unmodifiableCollection(new ArrayList<>(CacheManager.servedClientsOf(cacheManager1)));
         }
      }

      this.clientNames = collection4;
   }

   PendingResult(CacheManager cacheManager1, boolean boolean2, CacheAccessToken cacheAccessToken3) {
      this(cacheManager1, boolean2);
   }

   /**
    * Static accessors that let the package's task classes reach the private state and methods.
    */
   static List getResultSets(PendingResult pendingResult0) {
      return pendingResult0.resultSets;
   }

   static QueryError getError(PendingResult pendingResult0) {
      return pendingResult0.error;
   }

   static void flushResults(PendingResult pendingResult0) {
      pendingResult0.dispatchResults();
   }

   static void flushItems(PendingResult pendingResult0) {
      pendingResult0.deliverAllItems();
   }

   static void flushErrors(PendingResult pendingResult0) {
      pendingResult0.deliverAllErrors();
   }

   static void routeRequestOf(PendingResult pendingResult0, PendingRequest pendingRequest1) {
      pendingResult0.routeRequest(pendingRequest1);
   }
}
