/*
 * Tracks which listeners want pricing for which contracts and forwards subscriptions to a shared
 * pricing service. subscribeAll moves a listener onto its own isolated service client with a
 * snapshot of all currently subscribed contracts; after that, its subscribe and unsubscribe calls
 * only edit that snapshot until unsubscribeAll moves it back. ContractDataCache objects per
 * portfolio, with an empty-string key for the default cache, are drained by refreshPortfolios into
 * the matching UnderlyingPrices. Methods that change state lock the manager, and the static
 * helpers hand package code either copies or the live maps.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.service.PricingService;
import com.ib.nia.service.ScenarioPricingService;
import com.ib.nia.service.ServiceClient;
import com.ib.nia.service.ServiceRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.ClientApp;

public class PricingSubscriptionManager
{
    /**
     * A contract key exists only while its listener list is non-empty; unsubscribe removes it
     * together with the service subscription.
     */
    private final HashMap<ContractID, List<JalvaTraListener>> subscriptions; 
    private final HashMap<String, ContractDataCache> caches;
    /**
     * Listeners on isolated services; while a listener is here, its subscribe and unsubscribe
     * calls edit only its snapshot set.
     */
    private final HashMap<JalvaTraListener, SubscriptionState> scenarioStates;
    /**
     * Synchronized wrapper, so single set operations are atomic even when reached through
     * getPortfolioIds without the manager lock.
     */
    private final Set<String> portfolioIds;
    private final PricingService pricingService;
    private final ServiceClient serviceClient;
    private final JalvaTraFlags flags;
    private boolean enabled;
    
    public boolean isEnabled()
    {
        return enabled;
    }

    public PricingSubscriptionManager(JalvaTraFlags owner)
    {
        this.subscriptions = new HashMap<ContractID, List<JalvaTraListener>>();
        this.caches = new HashMap<String, ContractDataCache>();
        this.scenarioStates = new HashMap<JalvaTraListener, SubscriptionState>();
        this.portfolioIds = Collections.synchronizedSet(new HashSet<String>());
        this.flags = owner;
        this.serviceClient = new PricingServiceClient(this);
        // The empty-string cache is drained into the default UnderlyingPrices rather than a named
        // portfolio.
        this.caches.put("", new ContractDataCache());
        this.pricingService = ServiceRegistry.getInstance().getService(serviceClient);
        addPortfolio(ClientApp.instance().getSession().getAccountSettings().getDefaultPortfolioId());
    }
    
    public synchronized void subscribe(ContractID id, JalvaTraListener listener)
    {
        if(listener == null)
        {
            return;
        }
        
        // A null listener has already returned above; an isolated listener only adds the id to its
        // snapshot, without a service call.
        SubscriptionState scenarioSubscriptions = scenarioStates.get(listener);
        if(scenarioSubscriptions != null)
        {
            scenarioSubscriptions.contractIds.add(id);
            return;
        }
        
        List<JalvaTraListener> list = subscriptions.get(id);
        if(list == null)
        {
            list = new ArrayList<JalvaTraListener>();
            subscriptions.put(id, list);
            list.add(listener);
        }
        else if(list.contains(listener))
        {
            return;
        }
        else
        {
            list.add(listener);
        }
        // Reached for every newly added listener, not only the first, while a duplicate listener
        // returns before this call.
        pricingService.subscribe(id);
    }
    
    public synchronized void unsubscribe(ContractID id, JalvaTraListener listener)
    {
        SubscriptionState scenarioSubscriptions = scenarioStates.get(listener);
        if(scenarioSubscriptions != null)
        {
            scenarioSubscriptions.contractIds.remove(id);
            return;
        }
        
        List<JalvaTraListener> list = subscriptions.get(id);
        if(list == null || list.isEmpty())
        {
            return;
        }
        
        list.remove(listener);
        // The service is unsubscribed only when the last listener leaves; removing a listener not
        // in the list changes nothing.
        if(list.isEmpty())
        {
            subscriptions.remove(id);
            pricingService.unsubscribe(id);
        }
    }

    /**
     * Not synchronized; the shared service is suspended while pricing is disabled, and the setting
     * is mirrored into the flags.
     */
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        this.pricingService.setSuspended(!enabled);
        flags.setPricingEnabled(enabled);
    }

    public synchronized void addPortfolio(String portfolioId)
    {
        // Replaces any existing cache for this id, so data not yet drained from it is discarded.
        caches.put(portfolioId, new ContractDataCache());
        portfolioIds.add(portfolioId);
    }
    
    public synchronized void removePortfolio(String portfolioId)
    {
        ContractDataCache removedCache = caches.remove(portfolioId);
        
        if(removedCache != null)
        {
            removedCache.clear();
        }
        
        portfolioIds.remove(portfolioId);
    }
    
    public synchronized void refreshPortfolios()
    {
        String pfId = null;
        HashMap contracts = null;
        UnderlyingPrices up = null;
        
        for(Map.Entry<String, ContractDataCache> cacheEntry: caches.entrySet())
        {
            pfId = cacheEntry.getKey();
            contracts = cacheEntry.getValue().takeData();
            
            // A null result means that cache has nothing to deliver; taken data for a named
            // portfolio with no UnderlyingPrices is dropped.
            if(contracts != null)
            {
                if("".equals(pfId))
                {
                    JalvaTraManager.getInstance().getDefaultUnderlyingPrices().updateContracts(contracts);
                }
                else
                {
                    up = JalvaTraManager.getInstance().getUnderlyingPrices(pfId);
                    if(up != null)
                    {
                        up.updateContracts(contracts);
                    }
                }
            }
        }
    }

    public synchronized void subscribeAll(JalvaTraListener listener)
    {
        if(scenarioStates.containsKey(listener))
        {
            return;
        }
        
        // The snapshot holds every contract currently in the shared map, not only the ones this
        // listener subscribed.
        SubscriptionState scenarioSubscriptions = new SubscriptionState(this, subscriptions.keySet());
        ServiceClient scenarioService = scenarioSubscriptions.service;
        ScenarioPricingService scenarioPricingService = (ScenarioPricingService) ServiceRegistry.getInstance().getService(scenarioService);
        scenarioPricingService.subscribeAll(scenarioSubscriptions.contractIds);
        
        // The listener is moved from the shared subscriptions to its own service
        for(ContractID id: scenarioSubscriptions.contractIds)
        {
            unsubscribe(id, listener);
        }
        
        scenarioStates.put(listener, scenarioSubscriptions);
    }

    public synchronized void unsubscribeAll(JalvaTraListener listener)
    {
        // The state is removed first, so the subscribe calls below reach the shared lists instead
        // of the snapshot, including ids added while isolated.
        SubscriptionState scenarioSubscriptions = scenarioStates.remove(listener);
        
        if(scenarioSubscriptions == null)
        {
            return;
        }
        
        // The listener returns to the shared subscriptions
        for(ContractID id: scenarioSubscriptions.contractIds)
        {
            subscribe(id, listener);
        }
        
        ServiceRegistry.getInstance().unregister(scenarioSubscriptions.service);
    }

    public synchronized void unsubscribeListener(JalvaTraListener listener)
    {
        // Drops any isolated state without restoring its ids, then removes the listener from every
        // shared contract.
        SubscriptionState state = scenarioStates.remove(listener);
        if(state != null)
        {
            ServiceRegistry.getInstance().unregister(state.service);
        }
        // Iterates over a copy, because unsubscribe can remove keys from the map during the loop.
        Set<ContractID> ids = new HashSet<ContractID>(subscriptions.keySet());
        for(ContractID id: ids)
        {
            unsubscribe(id, listener);
        }
    }

    /**
     * Returns the live map without the lock, unlike cachesOf and listenersOf, which copy under it.
     */
    static HashMap getCaches(PricingSubscriptionManager manager)
    {
        return manager.caches;
    }

    static Set getPortfolioIds(PricingSubscriptionManager manager)
    {
        return manager.portfolioIds;
    }

    static HashMap getSubscriptions(PricingSubscriptionManager manager)
    {
        return manager.subscriptions;
    }

    static List<ContractDataCache> cachesOf(PricingSubscriptionManager manager)
    {
        synchronized (manager)
        {
            return new ArrayList<ContractDataCache>(manager.caches.values());
        }
    }

    static List<JalvaTraListener> listenersOf(PricingSubscriptionManager manager, ContractID id)
    {
        synchronized (manager)
        {
            List<JalvaTraListener> list = manager.subscriptions.get(id);
            // An unknown contract gives an empty list, never null.
            return list == null ? new ArrayList<JalvaTraListener>() : new ArrayList<JalvaTraListener>(list);
        }
    }
}
