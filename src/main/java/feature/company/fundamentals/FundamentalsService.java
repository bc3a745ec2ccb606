package feature.company.fundamentals;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.company.fundamentals.types.FundamentalsType;

import ia.ContractKey;

/**
 * The fundamentals reports of the session by symbol and type, as the server sent them. A request
 * of a report known gets it at once; one not known yet waits for it: whoever reads the server's
 * report answer hands it on with setReport, and every listener of that report hears it (a new
 * text of a report already heard comes as an update).
 */
// guess: no fundamentals request is in the protocol yet; whoever reads the server's reports calls setReport
public class FundamentalsService {

	private final Map<String, String> reports = new ConcurrentHashMap<>();
	private final Map<String, ContractKey> sources = new ConcurrentHashMap<>();
	private final Map<String, List<FundamentalsListener>> listeners = new ConcurrentHashMap<>();

	private static String key(String symbol, FundamentalsType type) {
		return symbol + "|" + type;
	}

	/** Asks for the report of the symbol; the listener also hears its later updates. */
	public void request(String symbol, FundamentalsType type, FundamentalsListener listener) {
		String k = key(symbol, type);
		listeners.computeIfAbsent(k, x -> new CopyOnWriteArrayList<>()).add(listener);
		String text = reports.get(k);
		if (text != null) {
			listener.textReceived(sources.get(k), type, text);
		}
	}

	/** The listener no longer hears the report. */
	public void cancel(String symbol, FundamentalsType type, FundamentalsListener listener) {
		List<FundamentalsListener> l = listeners.get(key(symbol, type));
		if (l != null) {
			l.remove(listener);
		}
	}

	/** The server sent the report of the contract (known by its symbol). */
	public void setReport(ContractKey source, String symbol, FundamentalsType type, String text) {
		String k = key(symbol, type);
		String old = reports.put(k, text);
		sources.put(k, source);
		List<FundamentalsListener> l = listeners.get(k);
		if (l != null) {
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
