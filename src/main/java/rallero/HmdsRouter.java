/*
 * Routes historical-data requests to farm engines and hands the farms' answers back to the
 * registered query handlers. routeRequests goes to dispatchRequests, which waits on the route
 * table when it has no historical routes yet and resumes through dispatchQueued. Otherwise it
 * records disconnect listeners, groups the requests by target service and passes each group to
 * sendToService. That method queues the group while the engine is unconnected, and onConnected
 * drains the queue through notifyConnected. A connected group is split by request type and sent as
 * XML batches, and recordRoutes then notes where each query went. The routes, responseHandlers,
 * requestQueue and connectionHandlers maps are shared by these steps, and most entry points
 * synchronize on the router.
 */
package rallero;

import solleza.update.GapFillManager;
import solleza.update.GapFillStream;
import solleza.xml.CancelQuery;
import solleza.xml.Query;
import solleza.xml.RequestBatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.logging.Level;

import jclient.ClientApp;
import jclient.ContractInfoManager;
import jclient.Contract2;

import jconnection.service.QueryFlags;
import jconnection.service.ServiceConnection;
import jconnection.service.ServiceQuery;
import jconnection.service.ServiceScope;
import jconnection.service.ServiceId;
import jconnection.service.ServiceType;

import jfix.ExchangeCode;
import jfix.SecType;

import jsmart.SmartRouting;

import jutils.ArrayUtils;
import jutils.ChartLogWriter;
import jutils.DataLogger;

import jxmlable.XmlGenerator;

import scanner.ScannerRequests;

import obtator.jconnection.ConnectionFailure;

public class HmdsRouter extends AbstractService {

	private static final String tickerPrefix = "ticker:";
	/**
	 * One shared listener per service, created on first need by connectionHandlerFor and reused,
	 * so repeated queueing for a service registers the same object.
	 */
	private final Map<ServiceId, DisconnectListener> connectionHandlers = new HashMap<ServiceId, DisconnectListener>();
	/**
	 * Holds requests for services whose engine was not connected when they were sent; onConnected
	 * drains it per service.
	 */
	private final HmdsRequestQueue requestQueue = new HmdsRequestQueue();
	/**
	 * Maps query id to the service it was sent to. recordRoutes fills it for table-lookup requests
	 * and removes an id once its cancel is sent. groupByService reads it back for requests routed
	 * by id.
	 */
	private final Map<String, ServiceId> routes = new HashMap<String, ServiceId>();
	/**
	 * Maps query id to the listener passed to routeRequests. The entry moves to the route table
	 * when the query is sent, and is removed when the query is skipped or has no route.
	 */
	private final Map<String, DisconnectListener> responseHandlers = new HashMap<String, DisconnectListener>();
	/**
	 * Built from the identity hash so log lines can tell router instances apart; toString returns
	 * it.
	 */
	private final String label = "hmds@" + hashCode();
	/**
	 * Guards subscribe and unsubscribe so each pair of listeners is added or removed only once per
	 * state change.
	 */
	private boolean subscribed;
	private final GapFillManager updates = new GapFillManager();
	public GapFillManager getUpdates() {
		return this.updates;
	}
	public HmdsRouter() {
		super(ServiceType.HISTORICAL_DATA);
	}
	public void subscribe() {
		if (!this.subscribed) {
			this.subscribed = true;
			getClient().getMarketData().addListener(this.updates.getPricingListener());
			getClient().getManagers().getRecordManager().addListener(this.updates.getRecordListener());
		}
	}

	public void unsubscribe() {
		if (this.subscribed) {
			this.subscribed = false;
			getClient().getMarketData().removeListener(this.updates.getPricingListener());
			getClient().getManagers().getRecordManager().removeListener(this.updates.getRecordListener());
		}
	}

	/**
	 * Connects a data farm of the session. The historical data farm is served by an engine of the
	 * session's router over the connector, with a route for every query, so the session's
	 * historical queries go to it; its other lines go to the listener. Other farms connect as
	 * they are.
	 */
	public static void connectFarm(ServiceType type, jconnection.service.ServiceConnector farm, jconnection.service.ServiceListener listener) {
		// Farms of any other type connect directly and never pass through the router.
		if (type != ServiceType.HISTORICAL_DATA) {
			farm.connect(listener);
			return;
		}
		HmdsRouter router = ClientApp.getInstance().getHmdsRouter();
		// The engine's id is the service type's name, and the route added below points at that id.
		HmdsEngine engine = new HmdsEngine(new ServiceId(type.getName()), type, farm, listener);
		router.addEngine(engine);
		// guess: the server sends no route table to this client; the one farm serves any exchange
		router.getRouteTable().addRoute(new ServiceQuery("*", SecType.ANY, "*", QueryFlags.DEFAULT), engine.getTarget());
		// The catch-all route is already in the table when the engine starts connecting.
		engine.connect();
	}

	/**
	 * Hands the farm's answer to a query (subtype HMDS_REQUEST: the query id and its ResultSet
	 * XML) to the handler registered for the query, on the handler's executor; false for a line
	 * that is no such answer.
	 */
	boolean onAnswer(String line) {
		// Splits the raw line into numbered fields for the checks below.
		jfix.SampleData data = new jfix.SampleData(line);
		// The line must carry HMDS_REQUEST in field 6040 and must have result XML. If either is
		// missing it returns false, so the caller can handle the line some other way.
		if (!String.valueOf(HmdsEngine.HMDS_REQUEST).equals(data.getField(6040)) || data.getField(HmdsEngine.RESULT_XML) == null) {
			return false;
		}
		String id = data.getField(HmdsEngine.QUERY_ID);
		solleza.QueryHandler handler = getClient().getQueryRegistry().get(id);
		solleza.xml.ResultSet set = (solleza.xml.ResultSet) jxmlable.XmlParser.parse(data.getField(HmdsEngine.RESULT_XML), new solleza.xml.ResultSet());
		// An unknown query id or XML that does not parse is logged and still counted as handled
		// (true), so the line is not passed on.
		if (handler == null || set == null) {
			DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.INFO, this, "Answer without a query", new Object[]{id});
			return true;
		}
		solleza.QueryHandler target = handler;
		// The middle field is left empty, and the request id comes from the handler registered for
		// the query.
		solleza.xml.RequestInfo request = new solleza.xml.RequestInfo(id, "", handler.getRequestId());
		// Delivery runs on the handler's executor, not the caller's thread. Error text takes
		// precedence over the data. A multi-part answer calls onResultSet once per part and
		// onCompleteData only for the part marked end of query.
		handler.getExecutor().execute(() -> {
			if (set.getErrorText() != null) {
				target.onQueryKeyError(id, null, set.getErrorText());
			} else {
				target.onResultSet(request, set);
				if (set.isEndOfQuery()) {
					target.onCompleteData();
				}
			}
		});
		return true;
	}

	public ServiceId getRoute(String queryId) {
		return this.routes.get(queryId);
	}

	public Map<String, ServiceId> getRoutes() {
		// Returns a copy, so callers cannot change the router's routing state.
		return new HashMap(this.routes);
	}

	public GapFillStream getUpdateFor(Contract2 rqi) {
		return getUpdates().getManagerForInstrument(rqi);
	}

	public synchronized void cancelChart(int id, ServiceId service) {
		// The cancel id is the ticker prefix plus the chart id, for example 42 gives "ticker:42".
		// It is sent straight to the given service without grouping or a registered listener.
		CancelQuery query = new CancelQuery("ticker:" + id, HmdsRequestType.CHART_CANCEL);
		List requests = new ArrayList();
		requests.add(query);
		DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "Received request", new Object[]{query});
		sendToService(service, requests);
	}

	public boolean hasUpdate(Contract2 inst) {
		// True when the gap-fill manager can name a service for the instrument.
		return GapFillManager.getServiceFor(inst) != null;
	}

	public synchronized void routeRequests(List<? extends HmdsRequest> requests, DisconnectListener disconnectListener) {
		// A null or empty list is ignored without logging.
		if (requests != null) {
			if (!requests.isEmpty()) {
				dispatchRequests(requests, disconnectListener);
			}
		}
	}

	private synchronized void dispatchRequests(List<? extends HmdsRequest> requests, DisconnectListener disconnectListener) {
		// With no historical routes yet, the whole list and its listener are parked on the route
		// table; the completion callback re-enters here through dispatchQueued.
		if (!getRouteTable().hasRoutes(getServiceType())) {
			queueUntilRouted(requests, disconnectListener);
			return;
		}
		DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this,
				"Received requests", requests);
		// Listeners are registered before grouping so that groupByService can drop those of
		// skipped or unroutable queries, and recordRoutes can move those of sent ones.
		registerListeners(disconnectListener, requests);
		Map<ServiceId, List<HmdsRequest>> groups = groupByService(requests);
		// Null only when the route table has no historical routes at grouping time.
		if (groups == null) {
			return;
		}
		for (Map.Entry<ServiceId, List<HmdsRequest>> service : groups.entrySet()) {
			sendToService(service.getKey(), (List) service.getValue());
		}
	}

	private void queueUntilRouted(List<? extends HmdsRequest> requests, DisconnectListener listener) {
		// The copy keeps the parked batch independent of later changes to the caller's list.
		List<HmdsRequest> toRoute = new ArrayList(requests);
		DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "Waiting for route table", new Object[]{requests});
		getRouteTable().whenReady(new ServiceCompletionCallback(this, toRoute, listener));
	}

	private void logRequests(HmdsRequest... requests) {
		if (getClient().isQueryLoggingEnabled()) {
			if (requests == null) {
				return;
			}
			for (HmdsRequest request : requests) {
				// Only request types with an XML body are logged, and only when query logging is
				// on.
				if ((request != null) && (request.getType().hasXmlBody())) {
					ArrayUtils.debug("HMDS Query: " + XmlGenerator.getXml(request));
				}
			}
		}
	}

	private void registerListeners(DisconnectListener disconnectListener, Collection<? extends HmdsRequest> requests) {
		if (disconnectListener != null) {
			for (HmdsRequest gwQuery : requests) {
				HmdsRequestType type = gwQuery.getType();
				// Cancels get no listener, since a cancel does not wait for an answer.
				if (type.isCancelRequest()) {
					ArrayUtils.warning("Should not try to listen with cancel");
				} else {
					// Keyed by query id, so a later request with the same id replaces the earlier
					// listener.
					this.responseHandlers.put(gwQuery.getId(), disconnectListener);
				}
			}
		}
	}

	@Override
	void onStatusChanged(ServiceId service, boolean serviceStatus,
			ConnectionFailure failures) {
		super.onStatusChanged(service, serviceStatus, failures);
		// The gap-fill manager learns the service's status after the base class has handled it.
		this.updates.disconnect(service, serviceStatus);
	}

	private void sendToService(ServiceId service, List<? extends HmdsRequest> requests) {
		// When this is false, ensureConnected has already queued the requests where possible, and
		// nothing is sent now.
		if (ensureConnected(service, requests)) {
			// Requests of one shared type go out as one call. Mixed types are split into a sorted
			// map and sent type by type in key order.
			HmdsRequestType type = RequestGroups.getCommonType(requests);
			if (type != null) {
				sendRequests(service, type, requests);
			} else {
				SortedMap<HmdsRequestType, List<HmdsRequest>> groups = RequestGroups.groupByType(requests);
				for (HmdsRequestType requestType : groups.keySet()) {
					sendRequests(service, requestType, (List) groups.get(requestType));
				}
			}
		}
	}

	private boolean ensureConnected(ServiceId service, List<? extends HmdsRequest> requests) {
		boolean connected = true;
		boolean queued = false;
		HmdsEngine engine = getEngine(service);
		// Only an unconnected engine is asked to connect; an engine that is still connecting is
		// left to finish.
		if (engine.getState() == ServiceConnection.ServiceConnectionState.UNCONNECTED) {
			engine.connect();
		}
		if (!engine.isConnected()) {
			DisconnectListener handler = connectionHandlerFor(service);
			// The connection is checked again under the engine's monitor, and the queueing and
			// listener registration happen under the same monitor.
			synchronized (engine) {
				connected = engine.isConnected();
				if (!connected) {
					// The return value only chooses the log message below.
					queued = this.requestQueue.addRequests(service, requests);
					getRouteTable().addDisconnectListener(service, handler);
				}
			}
		}
		if (!connected) {
			if (queued) {
				DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "No connection yet, queuing requests", new Object[]{service});
			} else {
				DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "No connection yet, nothing to queue", new Object[]{service});
			}
		}
		// True means the caller may send now.
		return connected;
	}

	private void sendRequests(ServiceId service, HmdsRequestType type, Collection<? extends HmdsRequest> requests) {
		DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this,
				"Sending requests", new Object[]{service, type, requests});
		// scanner messages are dropped from the search manager before being sent
		if (type.isScannerMsg()) {
			for (HmdsRequest request : requests) {
				removeRequest(request);
			}
		}
		// A groupable type becomes one batch. Routes are recorded only after the send returns, so
		// an exception skips recording for the whole batch.
		if (type.canGroup()) {
			HmdsRequest[] array = requests.toArray(HmdsRequest.EMPTY_ARRAY);
			RequestBatch gwObj = RequestBatch.create(type, array);
			try {
				logRequests(array);
				getEngine(service).send(XmlGenerator.getXml(gwObj));
				recordRoutes(service, array);
			} catch (Exception e) {
				DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.WARNING, this,
						"Error sending HMDS request", new Object[]{e});
			}
			return;
		}
		// Non-groupable types get one batch per request; a failed send is logged and the remaining
		// requests still go out.
		for (HmdsRequest hmdsRequest : requests) {
			RequestBatch requestObj = RequestBatch.create(type, new HmdsRequest[] { hmdsRequest });
			try {
				logRequests(new HmdsRequest[]{hmdsRequest});
				getEngine(service).send(XmlGenerator.getXml(requestObj));
				recordRoutes(service, hmdsRequest);
			} catch (Exception e) {
				DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.WARNING, this,
						"Error sending HMDS request", new Object[]{e});
			}
		}
	}

	private void recordRoutes(ServiceId service, HmdsRequest... requests) {
		for (HmdsRequest request : requests) {
			if (request.getType().isCancelRequest()) {
				ServiceId route;
				// A sent cancel forgets the route of the query id it cancels.
				route = this.routes.remove(request.getId());
				DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.FINE,
						this, "Routed cancel", new Object[]{request, route, service});
			} else {
				DisconnectListener handler;
				RouteMethod method = request.getType().routeMethod();
				// Only table-lookup requests record a route; their later requests with the same id
				// can then be routed by id.
				if (method == RouteMethod.TABLE_LOOKUP) {
					ServiceId route = this.routes.get(request.getId());
					if (route != null) {
						// An existing route to a different service is kept and only logged; the
						// new service is not recorded.
						if (!route.equals(service)) {
							DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.WARNING, this, "Already routed, possible duplicate query", new Object[]{request, route, service});
						} else {
							DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "Routed request", new Object[]{request, service});
							this.routes.put(request.getId(), service);
						}
					} else {
						DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "Routed request", new Object[]{request, service});
						this.routes.put(request.getId(), service);
					}
					// Requires table-lookup requests to implement IHmdsRoutingInfo; any other
					// request type makes this cast throw.
					IHmdsRoutingInfo info = (IHmdsRoutingInfo) request;
					if (info.getRoutingFactory() != null) {
						// The request's factory may add a per-request disconnect listener bound to
						// this engine.
						DisconnectListener listener = info.getRoutingFactory().createListener(info, getEngine(service));
						if (listener != null) {
							getRouteTable().addDisconnectListener(service, listener);
						}
					}
				}
				// For every non-cancel request, the listener given at dispatch is moved onto the
				// route table for the service actually used.
				handler = this.responseHandlers.remove(request.getId());
				if (handler != null) {
					getRouteTable().addDisconnectListener(service, handler);
				}
			}
		}
	}

	private DisconnectListener connectionHandlerFor(ServiceId service) {
		DisconnectListener handler = this.connectionHandlers.get(service);
		if (handler == null) {
			handler = new SubscriptionListener(this, service);
			this.connectionHandlers.put(service, handler);
		}
		return handler;
	}

	private synchronized void onConnected(ServiceId service) {
		// A null list and an empty list both mean nothing was queued. Queued requests go back
		// through sendToService, which queues them again if the engine has dropped meanwhile.
		List<HmdsRequest> queued = this.requestQueue.removeRequests(service);
		if (queued == null) {
			DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.INFO, this,
					"Connected, queue is empty", new Object[]{service});
		} else if (!queued.isEmpty()) {
			DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.INFO, this,
					"Connected, sending queued requests", new Object[]{service, queued});
			sendToService(service, queued);
		} else {
			DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.INFO, this,
					"Connected, queue is empty", new Object[]{service});
		}
	}

	private Map<ServiceId, List<HmdsRequest>> groupByService(List<? extends HmdsRequest> requests) {
		// Returns null for an empty list or when the table has no historical routes.
		if ((requests.size() > 0)
				&& (getRouteTable().hasRoutes(ServiceType.HISTORICAL_DATA))) {
			Map groups = new HashMap();
			// The default target is computed once for the whole list.
			ServiceId target = getDefaultService();
			ContractInfoManager sm = getClient().getContractInfoManager();

			for (HmdsRequest request : requests) {
				if (request == null) {
					DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.WARNING, this, "No query");
				} else if (ArrayUtils.isEmpty(request.getId())) {
					DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.WARNING, this, "No query ID", new Object[]{request});
				} else {
					// A Query whose contract info is already held is not sent. A missing route is
					// reported for it, its factory is told it was skipped, and its listener is
					// removed; a no-op listener is told the query was dropped.
					if ((request instanceof Query)
							&& (sm.hasContractInfo(((Query) request).getContract(), ((Query) request).getInfoType()))) {
						DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.FINE, this, "Skip contract-info query:" + request);
						RoutingFactory rf = ((IHmdsRoutingInfo) request).getRoutingFactory();
						Query q = (Query) request;
						IHmdsRoutingInfo h = (IHmdsRoutingInfo) request;
						if (h instanceof IHmdsRoutingInfo) {
							getRouteErrors().reportNoRoute(h);
						}
						if (rf != null) {
							rf.onSkipped(q);
						}
						DisconnectListener disconnect = this.responseHandlers.remove(q.getId());

						if ((disconnect instanceof NoOpDisconnectListener)) {
							((NoOpDisconnectListener) disconnect).onDropped(q);
						}
					} else {
						ServiceId target2 = null;
						// A LegendBox's own target overrides the request type's route method.
						if ((request instanceof LegendBox)) {
							target2 = ((LegendBox) request).getTarget();
						}
						if (target2 == null) {
							// Case 1 uses the queued target for the id, then the recorded route.
							// Case 2 takes the default service. Cases 3 and 4 look the request up
							// in the route table. Any other value is logged and leaves no target.
							switch (RouteMethodMap.ROUTE_METHOD[request.getType().routeMethod().ordinal()]) {
								case 1:
									target2 = this.requestQueue.findTarget(request.getId());
									if (target2 == null) {
										target2 = this.routes.get(request.getId());
									}
									DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.FINEST, this, "Route by ID", new Object[]{request, target2});
									break;
								case 2:
									target2 = target;
									DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.FINEST, this, "Route to any", new Object[]{request, target2});
									break;
								case 3:
								case 4:
									target2 = lookupRoute((IHmdsRoutingInfo) request, target);
									DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.FINEST, this, "Route by lookup", new Object[]{request, target2});
									break;
								default:
									DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.WARNING, this, "Unknown route method", new Object[]{request, request.getType().routeMethod()});
							}
						}
						// Requests are grouped per target; HashMap iteration leaves the order of
						// services unspecified.
						if (target2 != null) {
							List destinationQueries = (List) groups.get(target2);
							if (destinationQueries == null) {
								destinationQueries = new ArrayList();
								groups.put(target2, destinationQueries);
							}
							destinationQueries.add(request);
						} else {
							// A request with no target is dropped, and its listener is removed as
							// in the skip case.
							DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.INFO, this, "No route found", new Object[]{request});
							DisconnectListener listener = this.responseHandlers.remove(request.getId());
							if ((listener instanceof NoOpDisconnectListener)) {
								((NoOpDisconnectListener) listener).onDropped(request);
							}
						}
					}
				}
			}
			return groups;
		}
		return null;
	}

	private ServiceId getDefaultService() {
		return selectService((ServiceScope) null);
	}

	public ServiceId selectService(ServiceScope service) {
		ServiceId next;
		List engines = getEngines();
		// With no engines, the table is searched for a SMART stock route and then for any
		// exchange. With engines, the first engine's target wins and the table is not consulted.
		if (engines.isEmpty()) {
			ServiceQuery smart = new ServiceQuery("SMART", SecType.STK, "*", QueryFlags.DEFAULT);
			// A null scope uses the unscoped lookup.
			next = service != null ? getRouteTable().findRoute(service, smart, false) : getRouteTable().findRoute(smart, false);
			if (next == null) {
				ServiceQuery any = new ServiceQuery("ANYEXCH", SecType.ANY, "*", QueryFlags.DEFAULT);
				next = service != null ? getRouteTable().findRoute(service, any, false) : getRouteTable().findRoute(any, false);
			}
			if (next == null) {
				DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.INFO, this,
						"No routes to any HMDS service");
			}
		} else {
			next = ((HmdsEngine) engines.get(0)).getTarget();
		}
		if (next != null) {
			DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.FINER, this, "Target for any", new Object[]{next});
		}
		return next;
	}

	private ServiceId lookupRoute(IHmdsRoutingInfo request, ServiceId defaultService) {
		return resolveRoute(null, request, defaultService);
	}
	
	/**
	 * Looks up a route for each exchange of the request, and the exchange ref is passed only for
	 * direct-routed exchanges (-1 otherwise). If [A,B] both give S1, the result is S1; if A gives
	 * S1 and B gives S2, the result is null and an error is reported.
	 */
	public ServiceId resolveRoute(ServiceScope service, IHmdsRoutingInfo request, ServiceId def) {
		ServiceId result = null;
		boolean duplicateRoute = false;
		boolean usedDefault = false;
		List<String> airtimes = request.getExchanges();
		int exchangeRef;
		if (airtimes != null) {
			SecType sec = request.getSecType();
			String exch = request.getSymbolPattern();
			QueryFlags xmlBit = request.getFlags();

			SmartRouting cmm = ClientApp.getInstance().getManagers().getSmartRouting();
			for (String airtime : airtimes) {
				boolean direct = cmm.isDirectRouted(ExchangeCode.parse(airtime));

				exchangeRef = -1;
				if (direct) {
					exchangeRef = request.getExchangeRef();
				}

				ServiceQuery sq = new ServiceQuery(airtime, exchangeRef, sec, exch, xmlBit);
				ServiceId currTarget = getRouteTable().findRoute(service, sq);
				if (currTarget != null) {
					// The first match is kept; a later match to another service only sets the
					// duplicate flag, and the result is cleared below.
					if ((result == null) || (result.equals(currTarget))) {
						result = currTarget;
					} else {
						duplicateRoute = true;
						DataLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.INFO, this, "Multiple routes", new Object[]{request, result, currTarget});
					}
				}
			}
		}
		if (result == null) {
			usedDefault = true;
			// With no match, the default is used only for TABLE_LOOKUP_OR_ANY and a non-null
			// default. In every other case usedDefault stays true and means no route was found.
			if ((def != null) && (request.getType().routeMethod() == RouteMethod.TABLE_LOOKUP_OR_ANY)) {
				result = def;
				usedDefault = false;
			}
		}
		// no usable or an ambiguous route: report it and give no target
		if ((duplicateRoute) || (usedDefault)) {
			result = null;
			// Scanner ids are reported as route failures with the reason flag; other requests are
			// reported as having no route.
			if (!ScannerRequests.isScannerId(request.getId())) {
				getRouteErrors().reportNoRoute(request);
			} else {
				getRouteErrors().reportRouteFailure(usedDefault, request.getId());
			}
		}
		return result;
	}

	private void removeRequest(HmdsRequest request) {
		// Only the request type mapped to case 2 cancels its search; all others do nothing.
		switch (RouteMethodMap.REQUEST_TYPE[request.getType().ordinal()]) {
			case 2:
				getClient().getManagers().getSearchManager().cancel(request.getId());
				break;
			default:
				break;
		}
	}

	@Override
	public AllServiceStatus getServiceStatus() {
		// Reports the same status regardless of the engines' state.
		return AllServiceStatus.ALL_DISCONNECTED;
	}

	@Override
	void onReset() {
	}

	@Override
	public String toString() {
		return this.label;
	}

	/**
	 * Static bridge that lets package callbacks such as the route-table completion callback reach
	 * the private dispatch.
	 */
	static void dispatchQueued(HmdsRouter router, List list, DisconnectListener disconnectListeners) {
		router.dispatchRequests(list, disconnectListeners);
	}

	/**
	 * Static bridge that lets a package listener trigger the private queue flush for a connected
	 * service.
	 */
	static void notifyConnected(HmdsRouter router, ServiceId dest) {
		router.onConnected(dest);
	}
}
