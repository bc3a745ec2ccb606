/*
 * A node whose tag is built from the key and which holds a label, its lines and a collapsed flag;
 * toString joins them into one line.
 */
package feature.description;

import trader.common.tag.ActionGroup;

/**
 * A labelled list of lines in a description (e.g. the legs of a spread).
 */
public class DescriptionList extends Description {

	private final String label;
	private final String[] items;
	// guess: whether the list opens folded
	private final boolean collapsed;

	public DescriptionList(String key, String label, String[] items, boolean collapsed) {
		super(null, new ActionGroup(key));
		this.label = label;
		this.items = items;
		this.collapsed = collapsed;
	}

	public String getLabel() {
		return label;
	}

	public String[] getItems() {
		return items;
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	@Override
	public String toString() {
		// For label "Legs" and items {"A", "B"} this gives "Legs: A, B"; an empty array gives
		// "Legs: ", and a null array makes String.join throw NullPointerException.
		return label + ": " + String.join(", ", items);
	}
}
