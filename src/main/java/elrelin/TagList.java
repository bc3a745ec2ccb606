/*
 * Wraps a tag list as a comparable column value; ordering compares the joined text without regard
 * to case.
 */
package elrelin;

import java.util.List;

/**
 * A contract's display tags as one column value: the tags joined by ", ", sorting by that text.
 */
public class TagList implements Comparable<TagList>
{
	private final List<String> tags;

	public TagList( List<String> tags) {
		this.tags = tags;
	}

	public List<String> getTags() {
		return tags;
	}

	@Override public int compareTo( TagList other) {
		return toString().compareToIgnoreCase( other.toString());
	}

	@Override public String toString() {
		// A null list prints and sorts as empty; the tags ["a", "b"] give "a, b".
		return tags == null ? "" : String.join( ", ", tags);
	}
}
