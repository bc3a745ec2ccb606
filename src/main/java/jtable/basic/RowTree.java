/*
 * Keeps three structures in step, all filled only by add: top-level rows in m_top, each parent's
 * children in m_children, and each child's parent in m_parents. Rows are hash keys, so they need
 * consistent equals and hashCode.
 */
package jtable.basic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of a table arranged as a tree: a row may have child rows below it (the legs of a
 * combo, the positions of an account). Rows without a parent are the top level.
 */
public class RowTree<R> {
    private final Map<R, List<R>> m_children = new HashMap<R, List<R>>();
    private final Map<R, R> m_parents = new HashMap<R, R>();
    private final List<R> m_top = new ArrayList<R>();

    /** Adds the row below the parent, or at the top level when the parent is null. */
    public void add(R parent, R row) {
        if (parent == null) {
            m_top.add(row);
            return;
        }
        m_children.computeIfAbsent(parent, p -> new ArrayList<R>()).add(row);
        // A row added under a second parent stays in the first parent's child list, while
        // getParent reports only the last.
        m_parents.put(row, parent);
    }

    /** The rows below the parent, in the order added; the top-level rows for null. */
    public List<R> getChildren(R parent) {
        List<R> rows = parent == null ? m_top : m_children.get(parent);
        return rows == null ? Collections.<R>emptyList() : Collections.unmodifiableList(rows);
    }

    /** The row the row sits below; null for a top-level row. */
    public R getParent(R row) {
        // Rows never added also give null.
        return m_parents.get(row);
    }
}
