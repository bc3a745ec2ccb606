/*
 * Paced listener that collects calendar content results and passes them on to ContentSink
 * listeners. The first result is stored and later ones are merged into it. Each arrival binds the
 * result to this request's ContentRequest and installs a ListenerNotifier as its load callback.
 * Errors and cancellations other than a cancel notice cancel the paced request and pass the reason
 * to each waiting listener.
 */
package feature.calendars.content;

import java.util.HashSet;
import java.util.Set;

import jclient.ClientApp;

import rallero.paced.PacedListener;

public class CalendarDataRequest implements PacedListener<ContentResult> {
	
	private ContentRequest group;
	
	private final Set<ContentSink> listeners = new HashSet<ContentSink>();
	
	private ContentResult result;

	private String eventId;
	
	public ContentRequest getGroup() {
		return group;
	}

	public String getEventId() {
		return eventId;
	}
	
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	
	private static ClientApp getSession() {
		return ClientApp.getInstance();
	}
	
	public CalendarDataRequest(ContentRequest request, ContentSink dataListener) {
		this.group = request;
		// A null listener is skipped, so the request may start with no listeners.
		if (dataListener == null) {
			return;
		}
		listeners.add(dataListener);
	}
	
	@Override
	public void onData(ContentResult data) {
		applyResult(data);
	}
	
	@Override
	public void onUpdate(ContentResult result) {
		applyResult(result);
	}
	
	public void applyResult(ContentResult newData) {
		{
			if (result == null) {
				result = newData;
			} else {
				result.merge(newData);
			}
		}
		// The event id always follows the latest result, even after a merge.
		eventId = newData.getEventId();
		result.setRequest(group);
		result.setOnLoaded(new ListenerNotifier(this));
	}
	
	@Override
	public void onCancelled(String reason) {
		notifyListeners(reason);
	}
	
	@Override
	public void onError(String errorMsg) {
		notifyListeners(errorMsg);
	}
		
	public void addListener(ContentSink listener) {
		{
			synchronized (listeners) {
				listeners.add(listener);
			}
		}
	}
	
	public void subscribe(ContentSink listener) {
		{
			if (listener != null) {
				// When a result is already present, the listener is answered at once and is not
				// registered, so it gets no later load notification.
				if (result != null) {
					listener.onResult(result);
					return;
				}
				addListener(listener);
			}
		}
	}
	
	/**
	 *  Cancels the request and passes the reason to all pending listeners.
	 *  A cancellation notice is ignored.
	 * 
	 * @param reason The failure reason
	 */
	private void notifyListeners(String reason) {
		{
			if ("Request Canceled".equals(reason)) {
				return;
			}
			getSession().getMarketDataClient().getPacedRequests().cancel(this);
		}
		Set<ContentSink> listenerRef = null;
		{
			synchronized (listeners) {
				// Listeners are copied and cleared under the lock and then called outside it, so a
				// callback can add a listener without changing the set being walked.
				listenerRef = new HashSet<ContentSink>(listeners);
				listeners.clear();
			}
		}
		{
			for (ContentSink dataListener : listenerRef) {
				dataListener.onError(reason);
			}
		}
	}
	
	/**
	 *  Request updates for data.
	 */
	public void refresh() {
		// Before the first result arrives there is nothing to update.
		if (result == null) {
			return;
		}
		result.requestUpdate();
	}

	static Set<ContentSink> getListeners(CalendarDataRequest request) {
		return request.listeners;
	}

	static ContentResult getResult(CalendarDataRequest request) {
		return request.result;
	}
	
}
