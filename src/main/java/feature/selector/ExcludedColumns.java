/*
 * A hash set of arbitrary column objects; membership relies on the columns' own equals and
 * hashCode.
 */
package feature.selector;

import java.util.HashSet;

/**
 * The table columns hidden because the feature they show is cut off; contains(column) tells.
 */
// guess: element type left open (jcolumn.Column is not in the build); the holder of a column adds it
public class ExcludedColumns extends HashSet<Object> {
  private static final long serialVersionUID = 1L;
}
