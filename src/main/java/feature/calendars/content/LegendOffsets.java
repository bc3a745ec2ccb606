/*
 * Holds a concurrent id-to-value session map filled by the SessionDataHandler that handlerFor
 * builds. onSessionsLoaded then looks up the context's session key and reports either a contract
 * or an error to the callback.
 */
package feature.calendars.content;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import feature.calendars.CalendarContext;

import jclient.Contract2;
import jclient.SecDefProcessor;

/**
 * The research session data of the calendars: the "RSE:SESYS" items the server sent (id to
 * value), and the contracts of the calendar labels read from them. A label whose session key is
 * not among the items, or whose value is no conid, is told as an error.
 */
public class LegendOffsets {

	private final Map<String, String> sessionMap = new ConcurrentHashMap<>();

	/** What handles the server's session data answer for the context. */
	public SecDefProcessor handlerFor(CalendarContext context, ResultCallback callback) {
		return new SessionDataHandler(this, context, callback);
	}

	static Map<String, String> getSessionMap(LegendOffsets owner) {
		return owner.sessionMap;
	}

	static void onSessionsLoaded(LegendOffsets owner, CalendarContext context, ResultCallback callback) {
		String value = owner.sessionMap.get(context.getSessionKey());
		try {
			// guess: the session item's value is the conid of the calendar's contract
			int conid = Integer.parseInt(value == null ? "" : value.trim());
			callback.onResult(new Contract2(conid, context.getLabel(), (jfix.SecType) null, "", ""));
		} catch (NumberFormatException e) {
			callback.onError("No session data for " + context.getLabel());
		}
	}
}
