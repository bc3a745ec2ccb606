/*
 * Holds one CacheManager per QueryKey and runs work on them through a CacheWorker. Request,
 * dispatch, disconnect and clear operations are queued as tasks instead of running on the caller's
 * thread. A timer fires every five seconds and hands expired-entry cleanup to the same worker. The
 * cache is a process-wide singleton created lazily by getInstance, unless the current server
 * instance supplies its own cache. Package task classes reach the map, the worker and the helpers
 * through the static accessors at the end.
 */
package solleza.cache;

import solleza.QueryDispatcher;
import solleza.QueryExecutor;
import solleza.QueryHandler;
import solleza.QueryType;
import solleza.xml.Query;
import solleza.xml.QueryKey;

import iserver.ServerInstance;
import iserver.ServerRegistry;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;

import jclient.ClientApp;

import jconnection.service.ClientSocket;

import rallero.TaskWrapper;

import jutils.NamedThreadFactory;
import jutils.async.NamedTimer;

import obtator.jutils.DebugFlags;

public class QueryCache {
   /**
    * Passed as expiryMs when the shared instance is created: 60000 ms, which is one minute.
    */
   public static final int DEFAULT_EXPIRY_MS = 60000;
   /**
    * Five-second period of the cleanup timer.
    */
   private static final long CLEANUP_PERIOD_MS = 5000L;
   /**
    * Lazily created shared cache. The constructor also reads it to refuse building a second
    * instance.
    */
   private static QueryCache instance;
   /**
    * Field initializers run before the constructor body, so the timer and the cleanup task already
    * exist when the constructor schedules them.
    */
   private final Timer timer = this.createTimer("HmdsCacheTimer");
   private final Runnable cleanupTask = new ExpiredEntriesTask(this, null);
   /**
    * Concurrent map. getResults and size read it directly, while queued tasks such as RequestTask
    * and removeMatching change it.
    */
   private final ConcurrentMap<QueryKey, CacheManager> entries = new ConcurrentHashMap();
   private CacheWorker processor;
   private int expiryMs;

   public CacheWorker getProcessor() {
      return this.processor;
   }

   // A server instance that has its own cache supplies it; otherwise a shared singleton is used
   public static QueryCache getInstance() {
      boolean boolean2 = CacheManager.verbose;
      ServerInstance serverInstance3 = ServerRegistry.current();
      if (!boolean2) {
         if (!serverInstance3.hasQueryCache()) {
            QueryCache queryCache4 = instance;
            if (!boolean2) {
               if (queryCache4 == null) {
                  // The lock and the second null test stop two threads from both creating an
                  // instance.
                  synchronized (QueryCache.class) {
                     if (!boolean2 && instance == null) {
                        instance = createInstance();
                     }
                  }
               }

               queryCache4 = instance;
            }

            return queryCache4;
         }

         serverInstance3 = ServerRegistry.current();
      }

      return serverInstance3.getQueryCache();
   }

   protected Timer createTimer(String string1) {
      return new NamedTimer(string1);
   }

   private static QueryCache createInstance() {
      CacheWorker cacheWorker3 = createProcessor();
      return new QueryCache(cacheWorker3, DEFAULT_EXPIRY_MS);
   }

   /**
    * Builds a worker from two single-thread executors with named threads, the no-op query
    * dispatcher, a fresh ClientReportSink, and the cache setting read from the current
    * connection's configuration.
    */
   public static CacheWorker createProcessor() {
      return new CacheWorker(
         Executors.newSingleThreadExecutor(new NamedThreadFactory("HmdsCacheProcessor")),
         Executors.newSingleThreadExecutor(new NamedThreadFactory("HmdsCacheDispatcher")),
         QueryDispatcher.NO_OP_DISPATCHER,
         new ClientReportSink(),
         ClientApp.instance().connectionRegistry().getConnection().getConfig().getCacheSetting()
      );
   }

   /**
    * With verbose off, this throws AssertionError if the shared instance is already set, so no
    * further cache can be built once getInstance has created one. It queues a startup task on the
    * worker and schedules cleanup every 5000 ms after an initial 5000 ms delay.
    */
   public QueryCache(CacheWorker cacheWorker1, int int2) {
      boolean boolean4 = CacheManager.verbose;
      QueryCache queryCache5 = instance;
      if (!boolean4) {
         if (queryCache5 != null) {
            throw new AssertionError("should be singleton");
         }

         this.expiryMs = int2;
         this.processor = cacheWorker1;
         cacheWorker1.process(new TaskWrapper(new CacheStartupTask(this, null)));
         queryCache5 = this;
      }

      queryCache5.timer.scheduleAtFixedRate(new CacheCleanupTask(this), 5000L, 5000L);
      if (DebugFlags.enabled) {
         CacheManager.verbose = !boolean4;
      }
   }

   /**
    * The timer is cancelled before the worker shuts down, so no further scheduled cleanup is
    * handed to a stopped worker.
    */
   public void shutdown() {
      this.timer.cancel();
      this.processor.shutdown();
   }

   /**
    * The handler's onCompleteData runs on the caller's thread before the request is queued. The
    * queued RequestTask then finds or creates the entry for the query key.
    */
   public void enqueueRequest(QueryHandler queryHandler1, Query query2) {
      queryHandler1.onCompleteData();
      this.processor.process(new RequestTask(this, query2, queryHandler1));
   }

   protected CacheManager createEntry(CacheWorker cacheWorker1, int int2) {
      return new CacheManager(cacheWorker1, int2);
   }

   /**
    * Queues a DispatchRequestTask. Unlike enqueueRequest, it does not call onCompleteData first.
    */
   public void enqueueDispatch(QueryHandler queryHandler1, Query query2) {
      this.processor.process(new DispatchRequestTask(this, query2, queryHandler1));
   }

   /**
    * The entries are copied to an array first, so the loop sees a fixed set while tasks may add or
    * remove entries. With verbose off, each entry contributes one full snapshot.
    */
   public List<PendingResult> getResults() {
      boolean boolean2 = CacheManager.verbose;
      List list3 = new LinkedList();

      for (CacheManager cacheManager7 : this.entries.values().toArray(new CacheManager[0])) {
         if (boolean2) {
            return list3;
         }

         list3.add(cacheManager7.fullSnapshot());
         if (boolean2) {
            break;
         }
      }

      return list3;
   }

   /**
    * Does nothing if the shared instance was never created. Otherwise it clears the cache that
    * getInstance returns, which is the server instance's own cache when it has one.
    */
   public static void shutdownInstance() {
      QueryCache queryCache1 = instance;
      if (!CacheManager.verbose) {
         if (queryCache1 == null) {
            return;
         }

         queryCache1 = getInstance();
      }

      queryCache1.enqueueClear();
   }

   private void enqueueClear() {
      this.processor.process(new ClearCacheTask(this));
   }

   /**
    * Removing the entries for a disconnected endpoint is queued on the worker, not done here.
    */
   void cancelFor(ClientSocket serviceEndpoint1) {
      this.processor.process(new EndpointDisconnectTask(this, serviceEndpoint1));
   }

   private Set<CacheManager> removeForClient(ClientSocket serviceEndpoint1) {
      return this.removeMatching(new EndpointFilter(this, serviceEndpoint1));
   }

   int size() {
      return this.entries.size();
   }

   /**
    * The value given to each new entry: expiryMs, or 1000 for ZOOM queries. With the default
    * setting, other queries get 60000.
    */
   private int chunkSize(Query query1) {
      int int3 = this.expiryMs;
      if (query1.getParameters().getType() == QueryType.ZOOM) {
         int3 = 1000;
      }

      return int3;
   }

   /**
    * Iterates over a copy of the keys, so matching entries can be removed from the live map inside
    * the loop. With verbose off, it returns the set of managers it removed.
    */
   private Set<CacheManager> removeMatching(CacheEntryFilter cacheEntryFilter1) {
      boolean boolean3 = CacheManager.verbose;
      HashSet set4 = new HashSet();

      for (QueryKey queryKey8 : this.entries.keySet().toArray(new QueryKey[0])) {
         CacheManager cacheManager9 = this.entries.get(queryKey8);
         if (!boolean3) {
            if (cacheEntryFilter1.matches(cacheManager9)) {
               this.entries.remove(queryKey8);
               set4.add(cacheManager9);
            }
            continue;
         }

         if (boolean3) {
            break;
         }
      }

      return set4;
   }

   /**
    * Sends the single query as a one-element array. Because the method is protected, a subclass
    * can override how queries are executed.
    */
   protected void executeQuery(QueryExecutor queryExecutor1, Query query2) {
      queryExecutor1.execute(new Query[]{query2});
   }

   static Runnable cleanupTaskOf(QueryCache queryCache0) {
      return queryCache0.cleanupTask;
   }

   static CacheWorker getProcessorOf(QueryCache queryCache0) {
      return queryCache0.processor;
   }

   static int chunkSizeOf(QueryCache queryCache0, Query query1) {
      return queryCache0.chunkSize(query1);
   }

   static ConcurrentMap entriesOf(QueryCache queryCache0) {
      return queryCache0.entries;
   }

   static Set removeForClientOf(QueryCache queryCache0, ClientSocket serviceEndpoint1) {
      return queryCache0.removeForClient(serviceEndpoint1);
   }

   static Set removeMatchingOf(QueryCache queryCache0, CacheEntryFilter cacheEntryFilter1) {
      return queryCache0.removeMatching(cacheEntryFilter1);
   }
}
