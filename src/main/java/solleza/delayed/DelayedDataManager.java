/*
 * Collects access level changes and turns them into at most one reload of the charts' queries per
 * scheduler tick. Answers handed to process are queued in m_changed. reload runs through
 * ReloadTrigger and ReloadTask; it empties that queue and calls onPermissionsChanged on the query
 * manager. However many changes arrive between two ticks, the queries are sent again once.
 */
package solleza.delayed;

import java.util.Collection;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import cybezo.histogram.HmdsQueryManager;

import jclient.ClientApp;
import jclient.MarketEvent;
import jclient.record.AccessLevelListener;

import obtator.jutils.SchedulerListener;

/**
 * Follows the market data access level of the charted contracts (delayed or real time): on a
 * change the contract's top data is asked again (AccessLevelHandler) and what it answers is kept;
 * at the next tick of the scheduler (ReloadTrigger, ReloadTask) the charts' queries are sent again
 * through the query manager, so they load at the new level.
 */
public class DelayedDataManager {
    private final ClientApp m_context;
    private final HmdsQueryManager m_queries;
    /**
     * Both helpers receive this manager before the constructor body runs, so m_context and
     * m_queries are still unset while the helpers are being built.
     */
    private final AccessLevelListener<MarketEvent> m_accessLevelListener = new AccessLevelHandler(this);
    private final SchedulerListener m_reloadTrigger = new ReloadTrigger(this);
    /**
     * Only emptiness is read here. The concurrent queue lets process add and reload clear without
     * a shared lock.
     */
    private final Queue<Object> m_changed = new ConcurrentLinkedQueue<>();

    public DelayedDataManager(ClientApp context, HmdsQueryManager queries) {
        m_context = context;
        m_queries = queries;
    }

    /** Added to the contracts' market data to hear their access level changes. */
    public AccessLevelListener<MarketEvent> getAccessLevelListener() {
        return m_accessLevelListener;
    }

    /** Given to the scheduler that times the reloads. */
    public SchedulerListener getReloadTrigger() {
        return m_reloadTrigger;
    }

    /**
     * A static, package-private accessor, so helper classes in this package reach the context
     * without a public getter.
     */
    static ClientApp getContext(DelayedDataManager manager) {
        return manager.m_context;
    }

    /** Keeps the answers of a top data request made after a level change, for the next reload. */
    @SuppressWarnings("unchecked")
    static void process(DelayedDataManager manager, Collection islands) {
        // A null answer adds nothing and so leads to no reload.
        if (islands != null) {
            manager.m_changed.addAll(islands);
        }
    }

    /** Sends the charts' queries again when a level changed since the last reload. */
    void reload() {
        if (!m_changed.isEmpty()) {
            m_changed.clear();
            m_queries.onPermissionsChanged();
        }
    }
}
