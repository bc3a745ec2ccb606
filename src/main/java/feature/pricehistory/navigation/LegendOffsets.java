/*
 * Runs the historical-data queries of one price-history request and routes what comes back.
 * execute builds the queries from the request and the contract's time filter, keeps them, and
 * sends each one through QueryDispatcher.DEFAULT with this handler. Results and the completion
 * signal go to a NavigationResultHandler over the tick buffer unless the handler is cancelled.
 * Errors are matched back to a query and passed to a DelayedQueryCallback. The shared DelayedData
 * key set outlives any one handler, and it decides getDelayedState.
 */
package feature.pricehistory.navigation;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import feature.mdbuttons.ButtonsPanel;

import solleza.IHmdsDataClient;
import solleza.QueryDispatcher;
import solleza.QueryHandlerAdapter;
import solleza.settings.TimeFlags;
import solleza.xml.Bar;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.QueryList;
import solleza.xml.RequestInfo;
import solleza.xml.ResultSet;

import jclient.Contract2;

/**
 * Runs the queries of one price-history request through the historical data dispatcher: their
 * result sets go to the session's tick buffer (the bars of a past session are also kept by its
 * state), their errors to the session's callback. An error may ask for delayed data once; the
 * queries then run again.
 */
public class LegendOffsets extends QueryHandlerAdapter {

	/** The queries that asked for delayed data, by key. */
	public static final class DelayedData {
		/**
		 * One instance for the whole process, so every handler sees the same delayed keys. This
		 * class only adds keys and never removes them.
		 */
		private static final DelayedData INSTANCE = new DelayedData();
		/**
		 * A concurrent key set, so adds and lookups need no lock.
		 */
		private final Set<String> delayed = ConcurrentHashMap.newKeySet();

		public DelayedData getDelayedDataHandler() {
			return this;
		}

		/** The query is to be answered with delayed data. */
		public void requestDelayed(Query query, QueryError error) {
			// Only the query's key is kept and the error is not used. Asking again for the same
			// key changes nothing.
			delayed.add(query.getKey());
		}

		boolean isDelayed(Query query) {
			return delayed.contains(query.getKey());
		}
	}

	/**
	 * Shared by all handlers; the first handler gets 1.
	 */
	private static final AtomicInteger COUNTER = new AtomicInteger();

	private final PriceHistoryQueryExecutor executor;
	private final HistoryTickBuffer buffer;
	private final Contract2 contract;
	/**
	 * Fixed when the handler is built and distinct for each handler; getGroupId returns it.
	 */
	private final int groupId = COUNTER.incrementAndGet();
	private final NavigationResultHandler results;
	/**
	 * Starts empty, so before execute findQuery returns null and getDelayedState answers
	 * NOT_SUPPORTED.
	 */
	private QueryList queries = new QueryList();
	private ButtonsPanel buttonsPanel;

	public LegendOffsets(PriceHistoryQueryExecutor executor, HistoryTickBuffer buffer, Contract2 contract) {
		this.executor = executor;
		this.buffer = buffer;
		this.contract = contract;
		// Result handler whose onTicks, for a buffer of the past session, first puts the bars into
		// the state's time-keyed bar map and then does the normal tick handling. Buffers of other
		// sessions get only the normal handling.
		this.results = new NavigationResultHandler(buffer) {
			@Override
			protected void onTicks(Collection<Bar> ticks) {
				if (HistoryTickBuffer.isPastSession(buffer)) {
					HistoryTickBuffer.stateOf(buffer).addBars(ticks);
				}
				super.onTicks(ticks);
			}
		};
	}

	static DelayedData current() {
		return DelayedData.INSTANCE;
	}

	static LegendOffsets queryRunnerOf(LegendOffsets offsets) {
		return offsets;
	}

	static LegendOffsets controllerOf(LegendOffsets offsets) {
		return offsets;
	}

	/** The market data buttons of the tape (they show the delayed-data state). */
	public ButtonsPanel getButtonsPanel() {
		return buttonsPanel;
	}

	public void setButtonsPanel(ButtonsPanel buttonsPanel) {
		this.buttonsPanel = buttonsPanel;
	}

	/** Builds the request's queries and sends them. */
	public void execute(QueryRequest request) {
		// The contract's filter settings are read again on every execute.
		TimeFlags flags = PriceHistoryQueryDispatcher.getFilterSettings(contract);
		// Replaces the earlier list, so findQuery and getDelayedState look only at the queries of
		// the latest execute.
		queries = PriceHistoryQueryBuilder.INSTANCE.buildQueries(this, request.getChartSettings(), request.getGraphSettings(),
			request.getTimeRange(), executor.getTickSource(), flags);
		runQueries(queries.toArray(new Query[0]));
	}

	public void runQueries(Query[] toRun) {
		// Runs once per batch, before the first query is dispatched.
		onStart();
		for (Query q : toRun) {
			QueryDispatcher.DEFAULT.dispatchQuery(this, q);
		}
	}

	public void cancel() {
		// The session is ended first, then the dispatcher is asked to drop this handler.
		onExitSession();
		QueryDispatcher.DEFAULT.dispatchRemove(this);
	}

	@Override
	public void onResult(RequestInfo info, ResultSet set) {
		// Results that arrive after a cancel are dropped.
		if (!isCancelled()) {
			results.onResultSet(set);
		}
	}

	@Override
	public void onCompleteData() {
		if (!isCancelled()) {
			// onFinish runs before the result handler learns that all queries returned.
			onFinish();
			results.onAllQueryReturned();
		}
	}

	/** An error of a query: the first one may ask for delayed data and run the query again. */
	@Override
	public void onError(RequestInfo info, QueryError error) {
		Query query = findQuery(info);
		// guess: no error code in the tree marks a permission error, so any first error of a
		// query that did not ask for delayed data yet may ask for it
		boolean canReRequest = query != null && !current().isDelayed(query);
		// A fresh callback for each error, bound to this handler and the request info.
		new DelayedQueryCallback(this, info).reportError(query, error, canReRequest);
	}

	/** Tells the session's callback of the error; the request ends. */
	public void onQueryError(RequestInfo info, QueryError error) {
		onError();
		// A null error is logged as empty text.
		executor.logError(error == null ? "" : error.getText());
	}

	@Override
	public IHmdsDataClient.DelayedState getDelayedState() {
		// A single delayed query in the current list is enough for SUPPORTED.
		for (Query q : queries) {
			if (current().isDelayed(q)) {
				return IHmdsDataClient.DelayedState.SUPPORTED;
			}
		}
		return IHmdsDataClient.DelayedState.NOT_SUPPORTED;
	}

	private Query findQuery(RequestInfo info) {
		for (Query q : queries) {
			// Matches on the request id. For example, with queries of ids 3 and 5 and an error for
			// id 5, the second query is returned. If info is null or no id matches (say id 7), the
			// first query is returned, and null is returned only when the list is empty.
			if (info != null && q.getRequest() != null && q.getRequest().getRequestId() == info.getRequestId()) {
				return q;
			}
		}
		return queries.isEmpty() ? null : queries.get(0);
	}

	@Override
	public int getGroupId() {
		return groupId;
	}

	@Override
	public String getClientName() {
		// The executor's name and id joined by a hyphen.
		return executor.getName() + "-" + executor.getId();
	}
}
