package feature.rss;

import java.util.Date;

import jclient.ClientApp;

/**
 * Helpers of the news service: the flag read by its classes (their usual code path runs while it
 * is false), the holder that stands for no aggregator, and the order of headlines.
 */
public final class RssUtil {

	public static boolean FLAG;

	/** Stands for no aggregator; compared by identity, takes no contracts. */
	public static final ContractHolder<NewsEntry> NULL_HOLDER = contract -> {
	};

	private RssUtil() {
	}

	public static ClientApp getClient() {
		return ClientApp.getInstance();
	}

	/** Older headlines first; headlines without a date before all others. */
	public static int compare(NewsEntry a, NewsEntry b) {
		Date da = a.getDate();
		Date db = b.getDate();
		if (da == null || db == null) {
			return da == db ? 0 : da == null ? -1 : 1;
		}
		return da.compareTo(db);
	}
}
