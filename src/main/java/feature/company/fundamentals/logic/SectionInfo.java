/*
 * A thread-safe key-value bag describing one section render.
 */
package feature.company.fundamentals.logic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What a fundamentals section is rendered for, by key (the shown section under SectionType.KEY,
 * the period and scope under their keys).
 */
public class SectionInfo {

	private final Map<Object, Object> values = new ConcurrentHashMap<>();

	public Object get(Object key) {
		return values.get(key);
	}

	public SectionInfo put(Object key, Object value) {
		// ConcurrentHashMap takes no null values, so a null value removes the key; returning this
		// lets calls chain, as in put(SectionType.KEY, s).put(PeriodKey.KEY, p).
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
		return this;
	}
}
