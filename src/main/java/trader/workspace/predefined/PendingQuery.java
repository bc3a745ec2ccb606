package trader.workspace.predefined;

import java.util.ArrayList;
import java.util.List;

import elrelin.QueryListener;
import elrelin.QueryResult;

/**
 * Wrapper for a long-lasting request to a server.
 * Once the result is ready, or any failure comes, this wrapper will notify
 * all the earlier listeners.
 * Listeners can also be added later, see addListener(). A listener that comes
 * after the request is done can be satisfied with deliverTo().
 */
class PendingQuery implements QueryListener {
	final PostProcessorCache owner;
	private List<QueryListener> listeners;
	private QueryResult result;
	boolean failed;
	private String errorMessage;

	void addListener(QueryListener listener) {
		listeners.add(listener);
	}

	@Override
	public String getQuery() {
		return owner.getQuery();
	}

	PendingQuery(PostProcessorCache owner, QueryListener listener) {
		this.owner = owner;
		this.listeners = new ArrayList<QueryListener>();
		listeners.add(listener);
	}

	/**
	 * Before process or failed has run, this passes a null result.
	 */
	void deliverTo(QueryListener listener) {
		if (failed)
			listener.failed(errorMessage);
		else
			listener.process(result);
	}
	
	@Override
	public void process(QueryResult result) {

		List<QueryListener> listeners;
		
		// State and listeners change under the owner's lock; callbacks run on a copy after the
		// lock is released.
		synchronized (owner) {		
			owner.state = PostProcessorCache.State.QUERY_DONE;
			
			this.result = result;
			failed = false;
			listeners = new ArrayList<QueryListener>(this.listeners);
			// Cleared so each listener is notified once; later listeners need deliverTo.
			this.listeners.clear();
		}
		
		for (QueryListener listener : listeners)
			listener.process(result);
	}

	@Override
	public void failed(String errorMessage) {
		
		List<QueryListener> listeners;
		
		synchronized (owner) {		
			// While reconnecting, the query is queued for retry, and both state and listeners stay
			// as they are.
			if (PostProcessorCache.getClient().getConnection().isReconnecting() == true) {
				PostProcessorCache.getClient().getRetryQueue().add(getQuery(), this);
				return;
			}
			
			// Failure resets the state to QUERY_NOT_SENT, whereas success sets QUERY_DONE.
			owner.state = PostProcessorCache.State.QUERY_NOT_SENT;
			
			this.errorMessage = errorMessage;
			this.failed = true;

			listeners = new ArrayList<QueryListener>(this.listeners);
			this.listeners.clear();
		}
		
		if (listeners == null)
			return;
		
		for (QueryListener l : listeners) {
			l.failed(errorMessage);
		}
	}
	
}
