/*
 * Keeps the last report text for each symbol-and-type key, along with the listeners of that key.
 * request registers the listener and sends over the current client connection, attaching the
 * answer handler the first time a connection is seen. Answers are read field by field; a complete
 * answer goes to setReport, which stores the text and tells each listener whether it is the first
 * text or a replacement. An incomplete answer is only logged as a warning.
 */
package feature.company.fundamentals;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.company.fundamentals.types.FundamentalsType;

import ia.ContractKey;

/**
 * The fundamentals reports of the session by symbol and type, as the server sent them. Each request
 * of a report asks the server afresh (a user message of
 * kind 6140: request id 6556, symbol 55, report type 6141) and waits for it: the answer (same kind,
 * the contract in 48, the report in 6142 or the refusal in 58) is handed on with setReport, and
 * every listener of that report hears it (a new text of a report already heard comes as an update).
 */
public class FundamentalsService {

	/** The kind of request in tag 6040 (picked here; the server stand-in answers it). */
	public static final int REQUEST = 6140;
	public static final int REPORT_TYPE = 6141;
	public static final int REPORT = 6142;

	/**
	 * Static, so request ids are unique across every instance in the process; getAndIncrement
	 * hands out 1, 2, 3 and so on.
	 */
	private static final java.util.concurrent.atomic.AtomicInteger s_ids = new java.util.concurrent.atomic.AtomicInteger(1);
	/**
	 * The connection the answer handler is attached to; it is compared by identity, so a new
	 * connection gets its own handler.
	 */
	private jconnection.Connection listening;

	private final Map<String, String> reports = new ConcurrentHashMap<>();
	private final Map<String, List<FundamentalsListener>> listeners = new ConcurrentHashMap<>();

	private static String key(String symbol, FundamentalsType type) {
		// e.g. "ABC" with type T gives "ABC|" followed by T's string form.
		return symbol + "|" + type;
	}

	/** Asks for the report of the symbol; the listener also hears its later updates. */
	public void request(String symbol, FundamentalsType type, FundamentalsListener listener) {
		String k = key(symbol, type);
		// The listener is registered before the send, so even a quick answer finds it; a listener
		// added twice is notified twice.
		listeners.computeIfAbsent(k, x -> new CopyOnWriteArrayList<>()).add(listener);
		send(symbol, type);
	}

	private void send(String symbol, FundamentalsType type) {
		jclient.ClientApp app = jclient.ClientApp.getInstance();
		jconnection.Connection connection = app == null ? null : app.getConnection();
		// With no app or no connection nothing is sent, yet the listener stays registered and
		// hears any report set later.
		if (connection == null) {
			return;
		}
		// Synchronized so that two requests arriving together on a new connection attach only one
		// handler.
		synchronized (this) {
			if (listening != connection) {
				connection.addMessageListener("U" + REQUEST, this::onAnswer);
				listening = connection;
			}
		}
		// A new id for each request; onAnswer never reads it back, so answers are matched by
		// symbol and type only.
		String id = String.valueOf(s_ids.getAndIncrement());
		app.send(new jfix.FixRequest() {
			@Override
			public void writeTo(StringBuffer buffer) {
				appendInt(buffer, 6040, REQUEST);
				appendString(buffer, 6556, id);
				appendString(buffer, 55, symbol);
				appendString(buffer, REPORT_TYPE, type.name());
			}
		});
	}

	private void onAnswer(String line) {
		String symbol = null, type = null, text = null, error = null;
		int conid = 0;
		for (jfix.FieldIterator fields = new jfix.FieldIterator(line); fields.hasNext(); ) {
			jfix.FixField field = fields.next();
			switch (field.getTag()) {
				case 55 -> symbol = field.getValue();
				case 48 -> conid = Integer.parseInt(field.getValue());
				case REPORT_TYPE -> type = field.getValue();
				case REPORT -> text = field.getValue();
				case 58 -> error = field.getValue();
				default -> { }
			}
		}
		// Symbol, type and text are all required; conid stays 0 when the answer carries none.
		if (symbol != null && type != null && text != null) {
			setReport(new ContractKey(conid, ""), symbol, FundamentalsType.valueOf(type), text);
		} else {
			jutils.ArrayUtils.warn("Fundamentals of " + symbol + " " + type + ": " + error);
		}
	}

	/** The listener no longer hears the report. */
	public void cancel(String symbol, FundamentalsType type, FundamentalsListener listener) {
		// Only removes the listener from its list; an emptied list stays in the map, and the
		// stored report is kept.
		List<FundamentalsListener> l = listeners.get(key(symbol, type));
		if (l != null) {
			l.remove(listener);
		}
	}

	/** The server sent the report of the contract (known by its symbol). */
	public void setReport(ContractKey source, String symbol, FundamentalsType type, String text) {
		String k = key(symbol, type);
		// put returns the previous text, which decides between received and updated; e.g. a key's
		// first answer finds null and calls textReceived, and a second answer calls textUpdated.
		String old = reports.put(k, text);
		List<FundamentalsListener> l = listeners.get(k);
		if (l != null) {
			// A copy-on-write list, so a listener may cancel during notification without
			// disturbing this loop.
			for (FundamentalsListener listener : l) {
				if (old == null) {
					listener.textReceived(source, type, text);
				} else {
					listener.textUpdated(source, type, text);
				}
			}
		}
	}
}
