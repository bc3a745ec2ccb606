/*
 * Load callback that hands the request's current result once to every waiting listener, then marks
 * the result delivered and removes itself as the result's load callback.
 */
package feature.calendars.content;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class ListenerNotifier implements Runnable {
	final CalendarDataRequest owner;
	
	ListenerNotifier(CalendarDataRequest request) {
		owner = request;
	}
	
	public @Override void run() {
		{
			Set<ContentSink> listenerRef = null;
			{
				synchronized (CalendarDataRequest.getListeners(owner)) {
					listenerRef = new HashSet<ContentSink>(CalendarDataRequest.getListeners(owner));
					// Copies and clears under the listeners' own lock and then notifies outside
					// it, as notifyListeners does.
					CalendarDataRequest.getListeners(owner).clear();
				}
			}
			{
				for (final Iterator<ContentSink> iter = listenerRef.iterator(); iter.hasNext();) {
					final ContentSink listener = iter.next();
					listener.onResult(CalendarDataRequest.getResult(owner));
				}
			}
		}
		CalendarDataRequest.getResult(owner).markDelivered();
		CalendarDataRequest.getResult(owner).clearLoadCallback();
	}
}
