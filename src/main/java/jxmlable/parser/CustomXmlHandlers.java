/*
 * Keeps a process-wide registry of custom XML handlers keyed by the exact class they handle. The
 * map is concurrent, so registration and lookup may come from different threads; registering again
 * for the same class replaces the earlier handler.
 */
package jxmlable.parser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The custom handlers, by the class they handle.
 */
public final class CustomXmlHandlers
{
	private static final Map<Class<?>,CustomXmlHandler> HANDLERS = new ConcurrentHashMap<>();

	private CustomXmlHandlers() {
	}

	public static void register( CustomXmlHandler handler) {
		// A handler whose handled class is null makes ConcurrentHashMap throw
		// NullPointerException.
		HANDLERS.put( handler.getHandledClass(), handler);
	}

	/** The handler for the class, or null. */
	public static CustomXmlHandler find( Class<?> type) {
		// The null check matters because ConcurrentHashMap.get throws on a null key.
		return type == null ? null : HANDLERS.get( type);
	}
}
