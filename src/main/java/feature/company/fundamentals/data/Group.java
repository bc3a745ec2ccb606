/*
 * Immutable holder of one statement line: its id, its caption and a map from cell key to value
 * text.
 */
package feature.company.fundamentals.data;

import java.util.Map;

/**
 * One line of a financial statement (e.g. total revenue): its id, its caption and its values by
 * cell key.
 */
public class Group {

	private final String id;
	private final String caption;
	private final Map<String, String> values;

	public Group(String id, String caption, Map<String, String> values) {
		this.id = id;
		this.caption = caption;
		// The map is stored as passed, not copied, so later changes made by the caller show
		// through values().
		this.values = values;
	}

	public String id() {
		return id;
	}

	public String caption() {
		return caption;
	}

	public Map<String, String> values() {
		return values;
	}
}
