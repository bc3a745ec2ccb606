/*
 * Coordinates the news feature. It owns a contract registry that maps contract details to feed
 * contracts, an aggregator registry of the holders receiving news, a FeedRetriever whose results
 * are forwarded into that aggregator registry, a FeedScheduler that runs fetches, and a Reuters
 * manager. Aggregators are created, given contracts, attached to the mapped feed contracts, and
 * then scheduled for fetching. Contract updates that need resolution (combos, legs, missing
 * details) pass through callbacks that re-enter updateContract. Link patterns sent by the server
 * are kept and handed to listeners, whether they asked before or after the patterns came.
 */
package feature.rss;

import feature.rss.newswire.NewsFilterSpec;
import feature.rss.newswire.SourceCapability;
import feature.rss.research.ResearchResult;
import feature.rss.reuters.ReutersFeedManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.ContractDetails;
import jclient.ContractDetailsCache;

import jalrorio.CalendarEntry;

import belvalio.Settings;

import jutils.ArString;
import jutils.ArrayUtils;
import jutils.thread.BasePacer;
import jutils.thread.ToggleFlag;

import trader.common.data.ContractUpdateCallback;

public class RssService {

   /**
    * Starts false; reset sets it true and isRunning reads it.
    */
   private final ToggleFlag running = new ToggleFlag(false);

   /**
    * Field initializers run before the constructor body, so both registries and the retriever
    * exist before the Reuters manager and scheduler are built. An overriding create method runs
    * before the subclass's own fields are assigned.
    */
   private final ContractRegistry contractRegistry = createContractRegistry();
   private final AggregatorRegistry aggregatorRegistry = new AggregatorRegistry(this);
   /**
    * Its results go through FeedForwarder to aggregatorRegistry.onFeed.
    */
   private final FeedRetriever feedRetriever = createFeedRetriever();
   private final RefreshStatus listenerRegistry = new RefreshStatus();
   private final FeedScheduler feedScheduler;
   private final ReutersFeedManager reutersManager;

   /**
    * Executes the AggregatorUpdateTask queued for each combo contract in updateContract.
    */
   private final BasePacer contractExecutor = BasePacer.create("JTS-RSS-contracts", 1);
   private final ClientApp client;

   public ReutersFeedManager getReutersManager() {
      return reutersManager;
   }
   
   public AggregatorRegistry getAggregatorRegistry() {
      return aggregatorRegistry;
   }
   
   public ContractRegistry getContractRegistry() {
      return contractRegistry;
   }
   
   public ClientApp getClient() {
      return this.client;
   }

   public boolean isRunning() {
      return running.getValue();
   }
   
   RefreshStatus getListenerRegistry() {
      return listenerRegistry;
   }

   FeedRetriever getFeedRetriever() {
      return feedRetriever;
   }

   FeedScheduler getFeedScheduler() {
      return feedScheduler;
   }

   /**
    * Both the Reuters manager and the scheduler receive this service while it is still under
    * construction, after all field initializers have run.
    */
   public RssService(ClientApp client) {
      this.client = client;
      this.reutersManager = new ReutersFeedManager(this);
      this.feedScheduler = createFeedScheduler();
   }
   
   /**
    * Overridable factory called from the constructor, after reutersManager is set.
    */
   protected FeedScheduler createFeedScheduler() {
      return new FeedScheduler(this);
   }

   /**
    * Overridable factory called from a field initializer, before the constructor body runs.
    */
   protected ContractRegistry createContractRegistry() {
      return new ContractRegistry(this);
   }
   
   protected FeedRetriever createFeedRetriever() {
      return new FeedRetriever(new FeedForwarder(this));
   }

   /**
    * Only the news settings are used; they go to the scheduler's configure.
    */
   public void applySettings(Settings settings) {
      feedScheduler.configure(settings.getNewsSettings(), true);
   }
   
   /**
    * Same as the full overload, without a listener.
    */
   public Aggregator createAggregator(Collection<Contract2> contracts,
         RefreshPolicy policy, AggregatorSource aggSource, Collection<SourceCapability> capability, ArString titles,
         String route, boolean fetch) {
   
      return this.createAggregator(contracts, null, policy, aggSource, capability, titles, route, fetch);
   }
   
   /**
    * Uses no listener, policy, titles or route, and capability SourceCapability.NEWS_ONLY.
    */
   public Aggregator createAggregator(Collection<Contract2> contracts, AggregatorSource aggSource, boolean fetch) {
      return createAggregator(contracts, null, null, aggSource, SourceCapability.NEWS_ONLY, null, null, fetch);
   }
   
   public Aggregator createAggregator(Collection<Contract2> contracts, AggregatorSource aggSource, Collection<SourceCapability> capability, boolean fetch) {
      return createAggregator(contracts, null, null, aggSource, capability, null, null, fetch);
   }

   /**
    * With RssUtil.FLAG clear: takes a new aggregator from the registry and applies the listener,
    * titles, capabilities and, if non-null, the policy. Each contract is then added and attached
    * to the feed contracts mapped from its details, and the whole collection is set as the
    * aggregator's contracts. An empty collection yields an aggregator with no feeds attached.
    */
   public Aggregator createAggregator(Collection<Contract2> contracts,
         RssListener listener, RefreshPolicy policy, AggregatorSource aggSource, Collection<SourceCapability> capability, ArString titles,
         String route, boolean fetch) {
      boolean bypass = RssUtil.FLAG;
      Aggregator agg = aggregatorRegistry.newAggregator(aggSource);
      agg.setListener(listener);
      if(!bypass) {
         if(policy != null)
            agg.setRefreshPolicy(policy);
         agg.setTitles(titles);
         agg.setCapabilities(capability);
      }
      for(Contract2 contract : contracts) {
         agg.addContract(contract);
         FeedContract[] feeds = contractRegistry.getFeedContracts(contract.getDetails());
         aggregatorRegistry.attachFeeds(agg, feeds);
         if(bypass)
            break;
      }
      if(!bypass)
         agg.setContracts(contracts);
      // A non-empty route suppresses the fetch even when fetch is true.
      if(ArrayUtils.isEmpty(route) && fetch)
         fetchFeed(agg);
      return agg;
   }

   /**
    * Single-contract variant that schedules a fetch at once; createAggregatorNoFetch is the same
    * but schedules nothing.
    */
   public Aggregator createAggregator(Contract2 contract, RefreshPolicy refreshPolicy, AggregatorSource aggSource) {
      return createAggregatorInternal(contract, null, refreshPolicy, aggSource, true);
   }
   
   public Aggregator createAggregatorNoFetch(Contract2 contract, RefreshPolicy refreshPolicy, AggregatorSource aggSource) {
      return createAggregatorInternal(contract, null, refreshPolicy, aggSource, false);
   }

   /**
    * Single-contract variant with a listener, no refresh policy set, and an immediate fetch.
    */
   public Aggregator createAggregator(Contract2 contract, AggregatorSource aggSource, RssListener listener) {
      return createAggregatorInternal(contract, listener, null, aggSource, true);
   }

   /**
    * With RssUtil.FLAG clear, a contract Contract2.isInvalid rejects still yields an aggregator,
    * only without contracts or feeds; the fetch is still scheduled if requested.
    */
   private Aggregator createAggregatorInternal(Contract2 contract, RssListener listener, RefreshPolicy refreshPolicy,
         AggregatorSource aggSource, boolean fetch) {
      boolean bypass = RssUtil.FLAG;
      
      Aggregator agg = aggregatorRegistry.newAggregator(aggSource);
      if(!bypass) {
         agg.setListener(listener);
         if(refreshPolicy != null)
            agg.setRefreshPolicy(refreshPolicy);
      } else
         agg.setRefreshPolicy(refreshPolicy);
      if(!bypass) {
         if (!Contract2.isInvalid(contract)) {
            agg.addContract(contract);
            FeedContract[] feeds = contractRegistry.getFeedContracts(contract.getDetails());
            aggregatorRegistry.attachFeeds(agg, feeds);
         }
      }
      if (fetch) {
         fetchFeed(agg);
      }
      return agg;
   }
   
  
   /**
    * Both delegate directly to the aggregator registry.
    */
   public ResearchResult getResearch(ContractHolder<NewsEntry> aggregator, String searchTerm){
      return aggregatorRegistry.research(aggregator, searchTerm);
   }
   
   public ContractHolder<NewsEntry> filterAggregator(ContractHolder<NewsEntry> aggregator, NewsFilterSpec filterSpec){
      return aggregatorRegistry.filter(aggregator, filterSpec);
   }

   /**
    * Adds one contract to an existing holder, attaches its feed contracts and schedules a fetch.
    * With RssUtil.FLAG clear, the RssUtil.NULL_HOLDER sentinel is matched by identity and only
    * logged.
    */
   public void updateAggregator(ContractHolder<NewsEntry> aggregator, Contract2 newContract) {
      boolean bypass = RssUtil.FLAG;
      if(!bypass) {
         if(aggregator == RssUtil.NULL_HOLDER) {
            ArrayUtils.warning("trying to update null aggregator");
            return;
         }
      }
      aggregator.addContract(newContract);
      aggregatorRegistry.attachFeeds(aggregator, contractRegistry.getFeedContracts(newContract.getDetails()));
      fetchFeed(aggregator);
      if(!bypass)
     return;
      ArrayUtils.warning("trying to update null aggregator");
  }

   /**
    * Each contract goes through updateContract separately, with the same holder and callback.
    */
   public void updateAggregators(ContractHolder<NewsEntry> aggregator, Collection<Contract2> contracts, ContractUpdateCallback callback) {
      boolean bypass = RssUtil.FLAG;
      for(Contract2 contract :contracts) {
         updateContract(aggregator, contract, callback);
         if(bypass)
            break;
      }
   }

   /**
    * Picks how a contract reaches the holder. With RssUtil.FLAG clear, a combo is queued as an
    * AggregatorUpdateTask and the method returns. For a contract with legs, each leg's details are
    * looked up in the client's details cache and resolved through ContractUpdateForwarder, which
    * calls back here. Any other contract requests its details, and NewsContractListener feeds the
    * result back here. Only the combo path adds a contract to the holder; the others just re-enter
    * this method.
    */
   public void updateContract(ContractHolder<NewsEntry> aggregator, Contract2 contract, //
         ContractUpdateCallback callback) {
      boolean bypass = RssUtil.FLAG;
      boolean compound = contract.getSecType().isCombo();
      if(!bypass)
         if(compound) {
            contractExecutor.execute(new AggregatorUpdateTask(this, aggregator, contract, callback));
            if(!bypass)
               return;
         }
      // Legs missing from the cache are skipped, so a three-leg contract with two legs cached
      // creates two forwarders.
      if (contract.hasLegs()) {
         CalendarEntry combos = contract.getLegs();
         ContractDetailsCache resolver = ClientApp.instance().getDetailsCache();
         for (int j = 0; j < combos.legCount(); j++) {
            ContractDetails feed = resolver.lookup(combos.getLeg(j).getContract());
            if(bypass)
               break;
            if (feed != null)
               feed.resolve(new ContractUpdateForwarder(this, aggregator, callback));
            if(bypass)
               break;
         }
      } 
      else
         contract.requestDetails(new NewsContractListener(this, aggregator, callback, contract));
   }

   public void addListener(RefreshStatusListener listener) {
      listenerRegistry.addListener(listener);
   }

   public void removeListener(RefreshStatusListener listener) {
      listenerRegistry.removeListener(listener);
   }

   public String getListenerInfo() {
      return listenerRegistry.getStatusMessage();
   }

   public boolean isScheduled() {
      return feedScheduler.isScheduled();
   }

   public FeedContract[] getContracts(Aggregator agg) {
      return contractRegistry.getFeedContractsFor(agg);
   }

   public void refreshFeeds() {
      feedScheduler.refreshAll();
   }

   /**
    * fetchFeed passes a null time and fetchFeedAt a given one; the one-argument fetchFeed uses
    * checkTime false.
    */
   public void fetchFeed(ContractHolder<NewsEntry> aggregator, boolean checkTime) {
      feedScheduler.schedule(aggregator, checkTime, null);
   }

   public void fetchFeedAt(ContractHolder<NewsEntry> aggregator, boolean checkTime, Date time) {
      feedScheduler.schedule(aggregator, checkTime, time);
   }

   public void fetchFeed(ContractHolder<NewsEntry> aggregator) {
      fetchFeed(aggregator, false);
   }

   public void scheduleEvent(ListenerEvent2 event) {
      feedScheduler.post(event);
   }

   public void pauseScheduler() {
      feedScheduler.pause();
   }

   /**
    * Appends, in order, the aggregator registry, the contract registry, the listener status and
    * the Reuters manager descriptions to one buffer.
    */
   public String describe() {
      StringBuffer buffer = new StringBuffer();
      aggregatorRegistry.describe(buffer);
      contractRegistry.describe(buffer);
      listenerRegistry.appendTo(buffer);
      reutersManager.describe(buffer);
      return buffer.toString();
   }

   public String describeContracts() {
      StringBuffer buffer = new StringBuffer();
      contractRegistry.describeContracts(buffer);
      return buffer.toString();
   }
   
   /**
    * Refreshes news for the contract's underlyings under one search field. The underlyings come
    * from the contract registry's resolver and go to aggregatorRegistry.refresh. Only when
    * overwrite is true does each returned feed contract trigger a Reuters news request.
    */
   public void loadNews(Contract2 contract, String searchField, boolean overwrite) {
      boolean bypass = RssUtil.FLAG;
      ContractDetails feed = contract.getDetails();
      if(!bypass) {
         if(ArrayUtils.areEqual(feed.getSearchInfo().getField(), searchField)) {
            feed = contract.getDetails();
            feed.setSearchInfo(contract.getDetails().getSearchInfo(), false);
         }
      }
      else
         feed.setSearchInfo(contract.getDetails().getSearchInfo(), false);
      List underlyers = contractRegistry.getUnderlyingResolver().getUnderlyings(contract);
      FeedContract[] newsContracts = aggregatorRegistry.refresh(underlyers, searchField, overwrite);
      if (overwrite)
         for (FeedContract contractRss : newsContracts) {
            reutersManager.requestNews(contractRss);
            if(bypass)
               break;
         }
   }

   /**
    * Writes the state when it differs from the current one, or always when update is true; a null
    * subscriber is ignored. Example: a subscribed subscriber with input2 true and update false is
    * left alone.
    */
   public void setSubscriptionState(Subscriber subscriber, boolean input2, boolean update) {
      if (subscriber != null) {
         if (update || subscriber.isSubscribed() != input2) {
            contractRegistry.setSubscribed(subscriber, input2);
         }
      }
   }

   /**
    * Logging happens before the null check, so a null subscriber is still logged. An undisposed
    * subscriber is removed from the contract registry and the scheduler rescheduled; a disposed
    * one is skipped.
    */
   public void destroySubscription(Subscriber subscr) {
      if (ClientApp.instance().getOptions().isLogEnabled()) {
         ArrayUtils.error("Destroy " + subscr);
      }

      boolean bypass = RssUtil.FLAG;
      if(!bypass) {
         if(subscr == null)
            return;
      }
      if (!subscr.isDisposed()) {
         contractRegistry.remove(subscr);
         feedScheduler.reschedule();
      }
   }

   /**
    * Leaves the service marked running. It resets every component except the retriever, which only
    * has its fetcher listener detached and registered again, so feeds read after the reset are still
    * forwarded.
    */
   public void reset() {
      running.setValue(true);
      listenerRegistry.reset();
      aggregatorRegistry.reset();
      reutersManager.reset();
      feedScheduler.reset();
      boolean bypass = RssUtil.FLAG;
      if(!bypass) {
         // createFeedRetriever can be overridden, so the field may be null.
         if(feedRetriever != null) {
            feedRetriever.stopListening();
            feedRetriever.startListening();
         }
      }
      contractRegistry.reset();
   }

   public Subscriber getSubscriber() {
      return contractRegistry.getSubscriber();
   }

   /**
    * Blank contracts (per Contract2.isBlank) are ignored before logging; a null subscriber is
    * logged but not registered. Unlike unsubscribe, no reschedule follows.
    */
   public void subscribe(Subscriber subscr, Contract2 contract) {
      if (!Contract2.isBlank(contract)) {
         if (ClientApp.instance().getOptions().isLogEnabled()) {
            ArrayUtils.debug("Subscribe " + subscr + " for " + contract.getDescription());
         }

         if (subscr != null) {
            contractRegistry.subscribe(subscr, contract);
            // protect against null pointer
         }
      }
   }

   /**
    * Same guards as subscribe, but a successful unsubscribe also reschedules the scheduler.
    */
   public void unsubscribe(Subscriber subscr, Contract2 contract) {
      if (!Contract2.isBlank(contract)) { // fail safe
         if (ClientApp.instance().getOptions().isLogEnabled()) {
            ArrayUtils.debug("Unsubscribe " + subscr + " for " + contract.getDescription());
         }

         if (subscr != null) {
            contractRegistry.unsubscribe(subscr, contract);
            feedScheduler.reschedule();
         }
      }
   }

   /**
    * Delegates to the Reuters manager.
    */
   public void loadNews(ContractHolder<NewsEntry> aggregator, String route, boolean reset) {
      reutersManager.loadNews(aggregator, route, reset);
   }

   /**
    * With RssUtil.FLAG clear: invalidates the details of every subscription of every feed
    * contract, then refreshes only the active contracts with no search field and overwrite on. A
    * Reuters news request follows for each feed contract the refresh returns. Example: with A
    * active and B inactive, both are invalidated but only A is refreshed.
    */
   public void fetchAllNews() {
      boolean bypass = RssUtil.FLAG;
      FeedContract[] contracts = contractRegistry.getAllContracts();
      for (FeedContract contract : contracts) {
         Collection<ContractDetails> subscriptions = contractRegistry.getDetailsFor(contract);
         for (ContractDetails subscr : subscriptions) {
            subscr.invalidate();
            if(bypass)
               break;
            if(bypass)
               break;
         }
         if(!bypass)
            continue;
         break;
      }
      List<FeedContract> miniSet = new ArrayList<FeedContract>();
      for (FeedContract contract : contracts) {
         if (contract.isActive()) {
            miniSet.add(contract);
         }
         if(bypass)
            break;
         if(bypass)
            break;
      }
      contracts = aggregatorRegistry.refresh(miniSet, null, true); // refresh now
      for (FeedContract contract : contracts) {
         reutersManager.requestNews(contract);
         if(bypass)
            break;
         if(bypass)
            break;
      }
   }

   /**
    * Unlike reset, clears only the two registries and leaves the scheduler, retriever, listeners,
    * Reuters manager and running flag alone.
    */
   public void reset2() {
      contractRegistry.clear();
      aggregatorRegistry.clear();
   }

   /** The link patterns the server listed; null until they came. */
   private belvalio.LinkPattern[] linkPatterns;
   /**
    * Listeners waiting for the first pattern list; also the lock that guards linkPatterns.
    */
   private final java.util.List<LinkPatternsListener> linkPatternListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

   /**
    * Gives the listener the server's link patterns: at once when they came already, else when
    * setLinkPatterns hands them over.
    */
   public void requestLinkPatterns(LinkPatternsListener listener) {
      belvalio.LinkPattern[] known;
      // The check and the add share a lock with setLinkPatterns, so a listener is either queued
      // and notified there or sees the stored patterns here; it cannot miss both.
      synchronized (linkPatternListeners) {
         known = linkPatterns;
         if (known == null) {
            linkPatternListeners.add(listener);
         }
      }
      if (known != null) {
         // Runs outside the lock on a fresh copy, so the listener cannot replace entries in the
         // stored array.
         listener.onLinkPatterns(known.clone());
      }
   }

   /** The server listed its link patterns: every waiting listener gets them. */
   public void setLinkPatterns(belvalio.LinkPattern[] patterns) {
      // Stores a copy and takes the waiting listeners under the lock, then notifies each with its
      // own copy outside it. Listeners hear only once: after the first call none are queued, so
      // later calls only replace the stored copy. A null argument throws on clone before anything
      // changes.
      java.util.List<LinkPatternsListener> waiting;
      synchronized (linkPatternListeners) {
         linkPatterns = patterns.clone();
         waiting = new java.util.ArrayList<>(linkPatternListeners);
         linkPatternListeners.clear();
      }
      for (LinkPatternsListener l : waiting) {
         l.onLinkPatterns(patterns.clone());
      }
   }

   /** The news service of the running session. */
   public static RssService instance() {
      return ClientApp.instance().getFeatureManager().getRssService();
   }

   /**
    * Package access to the private registries for helpers such as AggregatorUpdateTask and
    * FeedForwarder.
    */
   static AggregatorRegistry getAggregatorRegistryOf(RssService service) {
      return service.aggregatorRegistry;
   }

   static ContractRegistry getContractRegistryOf(RssService service) {
      return service.contractRegistry;
   }
}
