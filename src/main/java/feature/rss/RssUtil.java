/*
 * Static helpers for the news service: the application instance, a holder that does nothing,
 * headline ordering, shared time formats and contract filtering.
 */
package feature.rss;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;


import jclient.ClientApp;
import jclient.Contract2;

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
			// Two nulls are equal, and a single null sorts first: null against a date gives -1, a
			// date against null gives 1.
			return da == db ? 0 : da == null ? -1 : 1;
		}
		// When both headlines are dated, the order is chronological, earliest first.
		return da.compareTo(db);
	}

	/** How a headline's time is shown: today's, this year's and older ones, in full and in the summary. */
	public static final Format TODAY_FORMAT = new SimpleDateFormat("HH:mm:ss");
	/**
	 * The summary formats drop the seconds for today's headlines and the time of day for older
	 * ones.
	 */
	public static final Format SUMMARY_TODAY_FORMAT = new SimpleDateFormat("HH:mm");
	public static final Format YEAR_FORMAT = new SimpleDateFormat("MMM dd HH:mm");
	public static final Format SUMMARY_YEAR_FORMAT = new SimpleDateFormat("MMM dd");
	public static final Format FULL_FORMAT = new SimpleDateFormat("yyyy MMM dd HH:mm");
	public static final Format SUMMARY_FULL_FORMAT = new SimpleDateFormat("yyyy MMM dd");

	/** The contracts a headline names that can be shown: no null or invalid ones, each once. */
	public static Collection<Contract2> filterContracts(Contract2[] contracts) {
		// A LinkedHashSet drops duplicates by equals while keeping the order in which contracts
		// were first seen.
		Collection<Contract2> result = new LinkedHashSet<>();
		// A null array gives an empty collection rather than null.
		if (contracts != null) {
			for (Contract2 c : contracts) {
				if (!Contract2.isInvalid(c)) {
					result.add(c);
				}
			}
		}
		return result;
	}
}
