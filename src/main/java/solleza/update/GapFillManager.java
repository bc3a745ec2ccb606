/*
 * Keeps gap-fill state for each historical-data service: a GapFillStream of fill targets, a market
 * data connection and a store of pending queries, all created together by ensureEntries.
 * startGapFill turns a target into a history query, records it as pending, registers its handler
 * and sends it. A disconnect cancels the pending queries and unregisters their handlers, and a
 * reconnect starts new gap fills for the targets. Service updates and net pricing changes restart
 * the affected active targets on their newly resolved service. Many steps run only while the
 * static AbstractUpdater.enabled flag is false.
 */
package solleza.update;

import solleza.ChartContext;
import solleza.QueryHandler;
import solleza.QueryStore;
import solleza.QueryType;
import solleza.xml.Query;
import solleza.xml.RequestInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.record.NetPricingListener;

import jconnection.ConnectionManager;

import jfix.SecType;

import jutils.ChartLogWriter;

import obtator.jconnection.DisconnectReason;
import obtator.trader.common.DialogCallback;

public class GapFillManager
{
    private static final String TAG = "GapFill";
    private static final AtomicInteger counter = new AtomicInteger();
    /**
     * These three maps share the same keys. ensureEntries fills all three for a service with
     * putIfAbsent, so the stream, the connection and the query store appear together and stay once
     * added.
     */
    private final ConcurrentMap<jconnection.service.ServiceId, GapFillStream> streams
            = new ConcurrentHashMap<jconnection.service.ServiceId, GapFillStream>();
    private final ConcurrentMap<jconnection.service.ServiceId, rallero.MarketDataConnection> connections
            = new ConcurrentHashMap<jconnection.service.ServiceId, rallero.MarketDataConnection>();
    private final ConcurrentMap<jconnection.service.ServiceId, QueryStore> pendingQueries
            = new ConcurrentHashMap<jconnection.service.ServiceId, QueryStore>();
    /**
     * One object serves as both the connection listener and the net pricing listener, which is why
     * getPricingListener and getRecordListener return the same instance.
     */
    private final GapFillNetListener pricingListener = new GapFillNetListener();
    private final rallero.ConnectionStateListener disconnectListener = new GapFillDisconnectListener();

    private static ClientApp getClient() {
        return ClientApp.getInstance();
    }

    private static ConnectionManager getRouter() {
        return getClient().getConnectionManager();
    }

    /** @return the counter that numbers the gap-fill handlers */
    static AtomicInteger getCounter() {
        return counter;
    }

    static ClientApp getClientAccessor() {
        return getClient();
    }

    /** @return the stream of the service, or null when the service has none */
    GapFillStream findStream(final jconnection.service.ServiceId service) {
        return getManagerForService(service);
    }

    /** Removes the pending query of the request from the service's store (see removePendingQuery). */
    static void removePendingQueryFor(final GapFillManager manager,
                                      final jconnection.service.ServiceId service,
                                      final RequestInfo request) {
        manager.removePendingQuery(service, request);
    }

    public jconnection.ConnectionListener getPricingListener() {
        return pricingListener;
    }

    public NetPricingListener getRecordListener() {
        return pricingListener;
    }

    public DialogCallback findOrderResult(final ChartContext request) {
        // A contract with no matching service yields null. Otherwise the service's entries are
        // created if missing before the stream is asked for the result.
        jconnection.service.ServiceId service = getServiceFor(request.getContract());
        if (service == null) {
            return null;
        }
        return getOrCreateManager(service).findResult(request);
    }

    public GapFillStream getManagerForInstrument(final Contract2 instrument) {
        if (instrument != null) {
            return getManagerForService(getServiceFor(instrument));
        }
        return null;
    }

    public GapFillStream getManagerForService(final jconnection.service.ServiceId service) {
        // While AbstractUpdater.enabled is false, a null service returns null before the map
        // lookup is reached.
        if (!AbstractUpdater.enabled) {
            if (service == null) {
                return null;
            }
        }
        return streams.get(service);
    }

    public static jconnection.service.ServiceId getServiceFor(final Contract2 instrument) {
        // Looks the service up through the connection manager, using the historical-data key built
        // from the contract.
        return getRouter().findService(buildServiceKey(instrument));
    }

    // reconnects the service's connection when remove is set, otherwise drops it
    public void disconnect(final jconnection.service.ServiceId service, final boolean remove) {
        if (!AbstractUpdater.enabled) {
            if (service == null) {
                return;
            }
        }
        // ensureEntries adds the service's entries if absent, so a service seen for the first time
        // gets a connection built before it is acted on.
        ensureEntries(service);
        rallero.MarketDataConnection conn = connections.get(service);
        if (conn != null) {
            if (remove) {
                conn.reconnect();
                if (!AbstractUpdater.enabled) {
                    return;
                }
            }
            conn.disconnect(DisconnectReason.DISCONNECT_NO_DISCONNECT_STATUS);
        }
    }

    public void cancelAll() {
        // While AbstractUpdater.enabled is false, the loops run to the end, resetting every target
        // of every stream.
        for (GapFillStream manager : streams.values()) {
            for (FillTarget target : manager.getTargets()) {
                target.reset();
                if (!AbstractUpdater.enabled) {
                    continue;
                } else {
                    break;
                }
            }
            if (!AbstractUpdater.enabled) {
                continue;
            } else {
                break;
            }
        }
    }

    public static boolean needsGapFill(final Contract2 instrument, final solleza.settings.SourceType policy) {
        // While AbstractUpdater.enabled is false, a null policy or one without gap-fill support
        // returns false, and any other policy defers to isGapFillable. With the flag true every
        // check is skipped and the method returns true.
        if (!AbstractUpdater.enabled) {
            if (policy == null) {
                return false;
            }
        }
        if (!AbstractUpdater.enabled) {
            if (!policy.supportsGapFill()) {
                return false;
            }
        }
        if (!AbstractUpdater.enabled) {
            return isGapFillable(instrument);
        }
        return AbstractUpdater.enabled;
    }

    public static boolean isGapFillable(final Contract2 instrument) {
        // While AbstractUpdater.enabled is false, an empty contract is rejected, and so is an
        // index whose symbol starts with TICK or TRIN. Any other contract is gap-fillable only
        // when a historical-data service is found for it.
        if (!AbstractUpdater.enabled) {
            if (Contract2.isEmpty(instrument)) {
                return false;
            }
        }
        if (!AbstractUpdater.enabled) {
            if (instrument.getSecType() == SecType.INDEX) {
                if (!AbstractUpdater.enabled) {
                    if (instrument.getSymbol().startsWith("TICK")) {
                        return false;
                    }
                }
                if (!AbstractUpdater.enabled) {
                    if (instrument.getSymbol().startsWith("TRIN")) {
                        return false;
                    }
                }
            }
        }
        if (!AbstractUpdater.enabled) {
            return getServiceFor(instrument) != null;
        }
        return AbstractUpdater.enabled;
    }

    private void startGapFill(final FillTarget bar,
                              final long diff) {
        final solleza.settings.TimeStep interval = bar.getInterval();
        final long adjust = bar.computeStart(interval, diff);
        final GapFillHandler handler = new GapFillHandler(this, bar, interval);
        final String routerKey = jfix.Routing.buildKey(
                bar.getContract().getExchange(), bar.getContract().getSecType());
        final Query query = solleza.xml.QueryFactory.createHistoryQuery(bar.getContract(),
                bar.getSourceType(), bar.getDuration(), adjust, routerKey, interval);
        final RequestInfo request = buildGapFillQuery(handler, bar, bar.getSourceType(), query);
        query.setRequest(request);
        jutils.DataLogger.log(ChartLogWriter.DebugArea.FIVE_SEC, Level.INFO, "gap-fill",
                bar, query);
        // The target is reset and marked pending before the query is recorded and sent, so it
        // shows as waiting while the request is in flight.
        bar.reset();
        bar.markPending();
        // The query is recorded in the service's store so that a later disconnect can cancel it
        // and unregister its handler.
        enqueueQuery(bar.getService(), query);
        // The handler is registered under its id before sendQuery runs, so it is already in the
        // registry when the query goes out.
        getClient().getHandlerRegistry().register(handler.getId(), handler);
        getClient().sendQuery(query, null);
    }

    private void enqueueQuery(final jconnection.service.ServiceId connection,
                              final Query query) {
        if (!AbstractUpdater.enabled) {
            if (connection == null) {
                return;
            }
        }
        if (!AbstractUpdater.enabled) {
            if (query == null) {
                return;
            }
        }
        // While AbstractUpdater.enabled is false, a missing store is logged as an error and the
        // query is dropped. The store only exists once ensureEntries has run for that service.
        final QueryStore pending = pendingQueries.get(connection);
        if (!AbstractUpdater.enabled) {
            if (pending == null) {
                obtator.jutils.AppLogger.error("no pending queries list");
                return;
            }
        }
        pending.add(query);
    }

    private void removePendingQuery(final jconnection.service.ServiceId connection,
                                    final solleza.xml.RequestInfo rq) {
        if (!AbstractUpdater.enabled) {
            if (connection == null) {
                return;
            }
        }
        if (!AbstractUpdater.enabled) {
            if (rq == null) {
                return;
            }
        }
        // Removes the request from the service's store. While AbstractUpdater.enabled is false, a
        // null service, a null request or a missing store each make this a no-op.
        final QueryStore pending = pendingQueries.get(connection);
        if (!AbstractUpdater.enabled) {
            if (pending == null) {
                return;
            }
        }
        pending.remove(rq);
    }

    /**
     * The contract key id is -1 when the contract has no contract key. The key always asks for the
     * HISTORICAL_DATA service.
     */
    private static jconnection.service.ServiceQuery buildServiceKey(final Contract2 ct) {
        return new jconnection.service.ServiceQuery(ct.getExchange(), ct.getContractKey() != null ?
                ct.getContractKey().getId() : -1, ct.getSecType(), ct.getCurrency(),
                jconnection.service.ServiceType.HISTORICAL_DATA);
    }

    private static RequestInfo buildGapFillQuery(final QueryHandler handler,
                                                 final FillTarget bar,
                                                 final solleza.settings.SourceType policy,
                                                 final Query query) {
        // The label is the symbol, "@", the query key and then policy.format(""). For example,
        // symbol ABC with query key K1 gives "ABC@K1" followed by that formatted text.
        RequestInfo result = new RequestInfo(handler.getId(), bar.getContract().getSymbol() +
                "@" + query.getKey() + policy.format(""), handler.getName());
        result.setType(QueryType.GAP_FILL);
        return result;
    }

    private GapFillStream getOrCreateManager(final jconnection.service.ServiceId connection) {
        ensureEntries(connection);
        return getManagerForService(connection);
    }

    private void ensureEntries(final jconnection.service.ServiceId connection) {
        // putIfAbsent keeps the first entry for each map, so calling this again for a known
        // service leaves its stream, connection and store in place.
        streams.putIfAbsent(connection, new GapFillStream(connection));
        connections.putIfAbsent(connection, new rallero.MarketDataConnection(connection, disconnectListener));
        pendingQueries.putIfAbsent(connection, new QueryStore());
    }

    private class GapFillDisconnectListener implements rallero.ConnectionStateListener
    {
        @Override
        public void onDisconnected(final jconnection.service.ServiceId connection,
                                   final DisconnectReason reason) {
            // While AbstractUpdater.enabled is false, a service with no store is ignored.
            // Otherwise the store is copied to an array and cleared first, so the loop works on a
            // fixed snapshot, and each query gets a cancel query sent and its handler id
            // unregistered.
            final QueryStore pending = pendingQueries.get(connection);
            if (!AbstractUpdater.enabled) {
                if (pending == null) {
                    return;
                }
            }
            final Query[] queries = pending.toArray(new Query[0]);
            pending.clear();
            for (Query q : queries) {
                jclient.ClientApp.getInstance().sendQuery(
                        q.toCancelQuery(), null);
                jclient.ClientApp.getInstance().getHandlerRegistry().unregister(
                        q.getRequest().getHandlerId());
                if (!AbstractUpdater.enabled) {
                    continue;
                } else {
                    break;
                }
            }
        }

        @Override
        public void onReconnected(final jconnection.service.ServiceId service,
                                  final long minutes) {
            // Starts a new gap fill for the stream's targets, with the reconnect's minutes passed
            // on as startGapFill's diff. While AbstractUpdater.enabled is false the loop covers
            // every target.
            final GapFillStream manager = streams.get(service);
            for (FillTarget target : manager.getTargets()) {
                startGapFill(target, minutes);
                if (!AbstractUpdater.enabled) {
                } else {
                    break;
                }
            }
        }
    }

    private class GapFillNetListener implements jconnection.ConnectionListener, NetPricingListener
    {
        @Override
        public void serviceAdded(final jconnection.service.ServiceUpdate update) {

        }

        @Override
        public void serviceUpdated(final jconnection.service.ServiceUpdate update) {
            // Inactive bars are removed before any restart begins, so only active bars get new
            // queries.
            final List<FillTarget> affected = collectAffectedBars(update);
            // drop inactive bars, then restart the remaining ones
            Iterator<FillTarget> itr = affected.iterator();
            while (true) {
                if (itr.hasNext()) {
                    final FillTarget bar = itr.next();
                    if (!bar.isActive()) {
                        itr.remove();
                    }
                } else {
                    break;
                }
            }
            for (itr = affected.iterator(); itr.hasNext();) {
                restartBar(itr.next());
            }
        }

        @Override
        public String getName() {
            return "5 Sec Bars";
        }

        private jconnection.service.ServiceId resolveServiceFor(final jconnection.service.ServiceUpdate update,
                                                                final Contract2 instrument) {
            // Resolves the contract's historical-data key against the update, passing false as the
            // last argument.
            return getRouter().resolveService(update, buildServiceKey(instrument), false);
        }

        private List<FillTarget> collectAffectedBars(final jconnection.service.ServiceUpdate update) {
            final List<FillTarget> result = new ArrayList<FillTarget>();
            for (jconnection.service.ServiceId service : streams.keySet()) {
                GapFillStream manager = streams.get(service);
                for (FillTarget bar : manager.getTargets()) {
                    // An update that affects all services takes every bar. Otherwise a bar is
                    // taken when its stream's service differs from the one the update now resolves
                    // for its contract.
                    if (update.affectsAll()) {
                        result.add(bar);
                    } else {
                        if (!service.equals(resolveServiceFor(update, bar.getContract()))) {
                            result.add(bar);
                        }
                    }
                }
            }
            return result;
        }

        private void restartBar(final FillTarget bar) {
            final jconnection.service.ServiceId service = getServiceFor(
                    bar.getContract());
            // While AbstractUpdater.enabled is false, a bar whose contract still maps to a service
            // gets that service's entries, is moved to it and gets a gap fill with diff 0. A bar
            // with no service is marked unavailable.
            if (!AbstractUpdater.enabled) {
                if (service != null) {
                    ensureEntries(service);
                    bar.setService(service);
                    startGapFill(bar, 0);
                } else {
                    bar.markUnavailable();
                }
            }
        }

        @Override
        public void onNetPricingConfigChanged() {
            List<FillTarget> affected = new ArrayList<FillTarget>();
            for (jconnection.service.ServiceId service : streams.keySet()) {
                GapFillStream manager = streams.get(service);
                for (FillTarget bar : manager.getTargets()) {
                    // A bar is affected when the current net pricing config from the client
                    // settings affects its contract.
                    if (getClient().getSettings().getNetPricingConfig().affects(bar.getContract())) {
                        affected.add(bar);
                    }
                }
            }
            // drop inactive bars, then restart the remaining ones
            Iterator<FillTarget> itr = affected.iterator();
            while (true) {
                if (itr.hasNext()) {
                    final FillTarget bar = itr.next();
                    if (!bar.isActive()) {
                        itr.remove();
                    }
                } else {
                    break;
                }
            }
            for (itr = affected.iterator(); itr.hasNext();) {
                restartBar(itr.next());
            }
        }
    }
}
