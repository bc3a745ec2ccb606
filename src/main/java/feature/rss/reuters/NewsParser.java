/*
 * Splits the UTF-8 text of a news tick into trimmed, non-blank headlines and keeps them per
 * OrderDetails, with one map for top news and one for wide news. parseTopNews and parseWideNews
 * both go through store, which replaces the whole list for the details and then notifies the
 * details' observers. topNews and wideNews read back the latest list, or an empty list when no
 * tick has been stored.
 */
package feature.rss.reuters;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import jclient.IRecObservable$ObserverType;
import jclient.IRecObservable$Scope;
import jclient.OrderDetails;

import torlerel.AbstractNewsTag;

/**
 * Reads the headlines of the top-news and wide-news ticks into the contract's market data. A
 * news tick carries UTF-8 text, one headline a line; the latest tick replaces the headlines
 * before it.
 */
public final class NewsParser {

	/** Separates the headlines of one news tick. */
	public static final String HEADLINE_SEPARATOR = "\n";

	/**
	 * Weak keys let an entry go once nothing else holds its OrderDetails; the synchronized wrapper
	 * makes each single get or put atomic.
	 */
	private static final Map<OrderDetails, List<String>> TOP_NEWS = Collections.synchronizedMap(new WeakHashMap<>());
	private static final Map<OrderDetails, List<String>> WIDE_NEWS = Collections.synchronizedMap(new WeakHashMap<>());

	private NewsParser() {
	}

	public static void parseTopNews(byte[] tag, AbstractNewsTag newsTag, OrderDetails details) {
		store(TOP_NEWS, tag, details);
	}

	public static void parseWideNews(byte[] tag, AbstractNewsTag newsTag, OrderDetails details) {
		store(WIDE_NEWS, tag, details);
	}

	/** The headlines of the last top-news tick of the details; empty before one came. */
	public static List<String> topNews(OrderDetails details) {
		return TOP_NEWS.getOrDefault(details, Collections.emptyList());
	}

	public static List<String> wideNews(OrderDetails details) {
		return WIDE_NEWS.getOrDefault(details, Collections.emptyList());
	}

	private static void store(Map<OrderDetails, List<String>> map, byte[] tag, OrderDetails details) {
		List<String> headlines = new ArrayList<>();
		// Example: the bytes of "A\n  \n B \n" give the headlines ["A", "B"]: the blank line is
		// dropped and the rest are trimmed. A trailing "\r" left by CRLF text is removed by the
		// trim.
		for (String line : new String(tag, StandardCharsets.UTF_8).split(HEADLINE_SEPARATOR)) {
			if (!line.isBlank()) {
				headlines.add(line.trim());
			}
		}
		// The list is read-only, so callers of topNews and wideNews cannot change the stored
		// headlines; put replaces any earlier tick's list.
		map.put(details, Collections.unmodifiableList(headlines));
		// Observers are told only after the map holds the new list, so an observer that reads back
		// from here sees it.
		details.notifyObservers(IRecObservable$Scope.ALL, IRecObservable$ObserverType.ALL);
	}
}
