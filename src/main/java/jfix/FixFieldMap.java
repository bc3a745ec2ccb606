/*
 * A tag-to-value map that keeps insertion order; putting a tag again keeps its first position.
 */
package jfix;

import java.util.LinkedHashMap;

/**
 * The fields of a message by tag, in the order they were put.
 */
public class FixFieldMap extends LinkedHashMap<Integer, String> {
	private static final long serialVersionUID = 1L;
}
