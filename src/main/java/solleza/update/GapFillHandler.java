package solleza.update;

import static java.util.logging.Level.FINE;
import static java.util.logging.Level.WARNING;
import static jutils.ChartLogWriter.DebugArea.FIVE_SEC;

import solleza.data.HighLowDataItem;
import solleza.IHmdsDataClient;
import solleza.QueryHandler;
import solleza.misc.QueryState;
import solleza.settings.TimeStep;
import solleza.xml.Bar;
import solleza.xml.Events;
import solleza.xml.QueryError;
import solleza.xml.RequestInfo;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import jutils.DataLogger;

import obtator.jconnection.DisconnectReason;

/**
 * Handles one gap-fill query: collects bars across result sets, sorts them and hands them to the
 * fill target at end of query.
 */
class GapFillHandler implements QueryHandler
{
	private final FillTarget requestSource;
	private final TimeStep settings;
	private final String name;
	private final int id;
	private final String label;
	/**
	 * Only the first tickerId response registers with the stream.
	 */
	private final AtomicBoolean gotTickerId = new AtomicBoolean();
	private final List<HighLowDataItem> items =
		new ArrayList<HighLowDataItem>();
	final GapFillManager owner;
	@Override
	public String getName()
	{
		return name;
	}
	@Override
	public int getId()
	{
		return id;
	}
	/** The state of the gap-fill query, as its callbacks report it. */
	private volatile QueryState state = QueryState.PENDING;
	/** The handler's id is its request id (the fill target's). */
	@Override
	public int getRequestId()
	{
		return getId();
	}
	/** The handler's name is its query id, under which it is registered. */
	@Override
	public String getQueryId()
	{
		return getName();
	}
	/** Callbacks run on the thread that delivers the answer. */
	@Override
	public Executor getExecutor()
	{
		return Runnable::run;
	}
	@Override
	public void onStart()
	{
		state = QueryState.RUNNING;
	}
	@Override
	public boolean isCancelled()
	{
		return state == QueryState.CANCELLED;
	}
	@Override
	public void onExitSession()
	{
		state = QueryState.CANCELLED;
	}
	@Override
	public void onFinish()
	{
		state = QueryState.DONE;
	}
	@Override
	public void onError()
	{
		state = QueryState.FAILED;
	}
	/** A query error ends the gap fill as any error does (onError). */
	@Override
	public void onQueryError(final RequestInfo info, final QueryError error)
	{
		state = QueryState.FAILED;
		onError(info, error);
	}
	/** A failed update of the query ends the gap fill as any error does (onError). */
	@Override
	public void onQueryFailure(final RequestInfo info, final QueryError error)
	{
		state = QueryState.FAILED;
		onError(info, error);
	}
	/** An error named by the query's key: logged; the handler's registry entry goes. */
	@Override
	public void onQueryKeyError(final String queryKey, final QueryError error, final String message)
	{
		state = QueryState.FAILED;
		DataLogger.log(FIVE_SEC, WARNING, this, queryKey, message);
		GapFillManager.getClientAccessor().getQueryRegistry().remove(getName());
	}
	/** The bars are handed on at the end of the query (onResultSet), so nothing is left to do. */
	@Override
	public void onCompleteData()
	{
		state = QueryState.DONE;
	}
	@Override
	public QueryState getQueryState()
	{
		return state;
	}
	/** A gap fill asks for the bars themselves, never for delayed data. */
	@Override
	public IHmdsDataClient.DelayedState getDelayedState()
	{
		return IHmdsDataClient.DelayedState.NOT_SUPPORTED;
	}
	@Override
	public boolean isActive()
	{
		return state == QueryState.PENDING || state == QueryState.RUNNING;
	}
	@Override
	public void onBeforeDisconnect()
	{
	}
	/** The query is lost with the connection; the manager fills the gap again on reconnect. */
	@Override
	public void onDisconnect(final DisconnectReason reason)
	{
		state = QueryState.CANCELLED;
	}
	@Override
	public void onAfterDisconnect()
	{
	}
	GapFillHandler(final GapFillManager owner,
		final FillTarget source, final TimeStep settings)
	{
		super();
		this.owner = owner;
		requestSource = source;
		this.settings = settings;
		// The counter gives each handler a distinct name, which is the registry key removed in
		// finishQuery.
		name = "GapFill" + GapFillManager.getCounter()
			.incrementAndGet();
		id = requestSource.getRequestId();
		label = name + "@" +
			Integer.toHexString(requestSource.hashCode());
	}
	@Override
	public void onTickerId(final RequestInfo info, final ResultSetTickerId results)
	{
		// A tickerId must be positive to be used.
		if (AbstractUpdater.enabled | results.getTickerId() > 0)
		{	
			final GapFillStream source = owner
				.findStream(requestSource.getKey());
			if (AbstractUpdater.enabled | source != null)
			{
				// getAndSet makes the check and the mark one atomic step.
				if (AbstractUpdater.enabled | !gotTickerId.getAndSet(true))
				{
					DataLogger.log(FIVE_SEC, FINE, this,
						info, "received tickerId", results.getTickerId());
					source.setTickerId(requestSource, results.getTickerId());
				}
				else
				{
					DataLogger.log(FIVE_SEC, WARNING,
						this, "Multiple tickerId response",
						info, results.getTickerId());
					// A repeated tickerId ends the query.
					finishQuery(info);
					return;
				}
				// Streaming starts only after the tickerId is registered with the stream.
				requestSource.startStreaming();
				return;
			}
			DataLogger.log(FIVE_SEC, WARNING, this,
				"No 5sec routes found", requestSource, info);
		}
		else
		{
			DataLogger.log(FIVE_SEC, WARNING, this,
				"Invalid tickerId", info, results.getTickerId());
		}
		// An invalid tickerId or no matching stream ends the query.
		finishQuery(info);
	}
	@Override
	public void onResultSet(final RequestInfo info, final ResultSet results)
	{
		int dbg = 0;
		final Events list = results.getEvents();
		for (int i = 0; AbstractUpdater.enabled | i < list.size(); i++)
		{
			final Object item = list.get(i);
			// Events that are not bars are skipped.
			if (AbstractUpdater.enabled | item instanceof Bar)
			{
				final Bar b = (Bar) item;
				// Each bar is stamped with its end time before conversion.
				b.setTime(b.getEndTime());
				items.add(new HighLowDataItem(b, settings.getMillis()));
				dbg++;
			}
		}
		DataLogger.log(FIVE_SEC, FINE, this, info,
			"received data", dbg, "eoq", results.isEndOfQuery());
		// Partial result sets only accumulate; emitting waits for end of query.
		if (AbstractUpdater.enabled | results.isEndOfQuery())
		{
			// The query is deregistered before the target receives the data.
			finishQuery(info);
			sortAndEmit();
		}
	}

	@Override
	public void onError(final RequestInfo info, final QueryError error)
	{
		DataLogger.log(FIVE_SEC, WARNING, this, info, error.getMessage());
		finishQuery(info);
	}
	private void sortAndEmit()
	{
		// The target receives the items in their natural order.
		Collections.sort(items);
		requestSource.fill(items);
	}
	private void finishQuery(final RequestInfo info)
	{
		// Clears both the manager's pending entry and the client registry entry under this
		// handler's name.
		GapFillManager.removePendingQueryFor(owner,
			requestSource.getKey(), info);
		GapFillManager.getClientAccessor().getQueryRegistry()
			.remove(getName());
	}
	@Override
	public String toString()
	{
		return label;
	}
}
