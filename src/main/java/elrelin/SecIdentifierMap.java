/*
 * Changeable map from identifier source type to identifier text, kept in a HashMap; get returns
 * null for a type that has no identifier.
 */
package elrelin;

import java.util.HashMap;
import java.util.Map;

import jfix.SecIdSourceType;

/**
 * A contract's security identifiers (ISIN, CUSIP...) by source type.
 */
public class SecIdentifierMap
{
	private final Map<SecIdSourceType, String> ids = new HashMap<>();

	/** @param initial identifiers to start with, or null */
	public SecIdentifierMap( Map<SecIdSourceType, String> initial) {
		if (initial != null) {
			// The entries are copied, so later changes to the passed map do not reach this one.
			ids.putAll( initial);
		}
	}

	public String get( SecIdSourceType type) {
		return ids.get( type);
	}

	public void set( SecIdSourceType type, String value) {
		ids.put( type, value);
	}
}
