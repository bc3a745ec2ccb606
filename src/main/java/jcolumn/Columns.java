/*
 * An ArrayList of columns with lookups by position, id, key and type, where a miss gives null
 * instead of an exception. byId and addById fall back from this list to TickerColumns.REGISTRY,
 * and addById then to LayoutFactory.DEFAULT. diff and combine grade how two sets differ. copy,
 * copyColumns and fill build new sets, keeping the flags and, through newInstance, the subclass.
 */
package jcolumn;

import java.util.ArrayList;

import obtator.jutils.TextDumper;

/**
 * An ordered set of columns, as shown by a table or kept in a layout.
 */
public class Columns extends ArrayList<Column> {
    private static final long serialVersionUID = 1L;

    /** How two column sets differ: not at all, only in column settings, or in the columns shown. */
    public enum DiffType {
        NO_DIFF,
        SETTINGS,
        LAYOUT
    }

    /** The stronger of two differences. */
    public static DiffType combine(DiffType a, DiffType b) {
        // Relies on the declaration order NO_DIFF, SETTINGS, LAYOUT: combine(SETTINGS, LAYOUT)
        // gives LAYOUT, so reordering the constants changes every result.
        return a.ordinal() >= b.ordinal() ? a : b;
    }

    /** Display flags a column template sets on the set; 0 for none. */
    private int m_flags;

    public Columns() {
    }

    public int getFlags() {
        return m_flags;
    }

    public void setFlags(int flags) {
        m_flags = flags;
    }

    /** The column at the index; null for an index outside the set (callers log a missing column). */
    @Override
    public Column get(int index) {
        // Because this override maps out-of-range indexes to null, every caller of get, diff
        // included, gets null rather than IndexOutOfBoundsException; get(-1) and get(size()) both
        // give null.
        return index < 0 || index >= size() ? null : super.get(index);
    }

    public Column columnAt(int index) {
        return get(index);
    }

    public Column getColumn(int index) {
        return index >= 0 && index < size() ? get(index) : null;
    }

    /** The column of the id, asked by a boxed id (the scanner selector's items name their columns so); null when none. */
    public Column getColumn(Integer id) {
        // Overload choice matters here: a boxed Integer argument selects this id lookup, while a
        // plain int selects getColumn(int), which looks up by position.
        return findById(id);
    }

    public Column findById(int id) {
        for (Column column : this) {
            // The first column with the id wins; a later column with the same id is never found
            // here.
            if (column.getId() == id) {
                return column;
            }
        }
        return null;
    }

    /** The column of the id: this list's, else the one registered in TickerColumns.REGISTRY (null when none). */
    public Column byId(int id) {
        Column column = findById(id);
        return column != null ? column : TickerColumns.REGISTRY.findById(id);
    }

    /** The first column of the given type, or null. */
    public Column findByType(int type) {
        for (Column column : this) {
            if (column.getType() == type) {
                return column;
            }
        }
        return null;
    }

    /**
     * Adds the column of the id when there is none: the kinds of column made by id are those
     * registered here (the description column, id 2); other ids add nothing.
     */
    public void addColumn(int id) {
        // A second call with id 2 adds nothing, so this method never puts two description columns
        // in the list.
        if (findById(id) == null && id == DescriptionColumn.ID) {
            add(new DescriptionColumn());
        }
    }

    /**
     * Adds the column of the id at the position when there is none: a column already placed in a
     * layout (TickerColumns.REGISTRY), else one of the columns a page can show (LayoutFactory, the
     * table the column choosers and the scanner's fields offer) made and placed there.
     */
    public void addById(int id, int index) {
        if (findById(id) != null) {
            return;
        }
        // A registry column is added as the same object, without init; only a column taken from
        // the factory is initialised, with no layout and the requested, unclamped index.
        Column known = TickerColumns.REGISTRY.findById(id);
        if (known == null) {
            // one made by id is placed at the position (a scanner's sort menu reads its index)
            known = LayoutFactory.DEFAULT.getAllColumns().findById(id);
            if (known == null) {
                return;
            }
            known.init(jclient.ClientApp.getInstance(), null, index);
        }
        // The insert position is clamped: -3 inserts at 0, and 10 in a three-column list appends
        // at 3.
        add(Math.max(0, Math.min(index, size())), known);
    }

    /** Moves the column to the position (clamped to the list). */
    public void moveColumn(Column column, int index) {
        // The position counts after removal: moving A to 2 in [A, B, C] gives [B, C, A]. A column
        // not in the list is not added.
        if (remove(column)) {
            add(Math.max(0, Math.min(index, size())), column);
        }
    }

    public boolean removeById(int id) {
        Column column = findById(id);
        return column != null && remove(column);
    }

    public Column findColumn(int id) {
        return findById(id);
    }

    public Column findByKey(String key) {
        for (Column column : this) {
            if (column.getKey().equals(key)) {
                return column;
            }
        }
        return null;
    }

    public Column getByKey(String key) {
        return findByKey(key);
    }

    /** Whether a column of one of the ids, or of the column group ids, is in this set. */
    public boolean hasAnyColumn(int... ids) {
        for (Column column : this) {
            if (column.getColumnGroup() == ids || column.isInGroup(ids)) {
                return true;
            }
        }
        return false;
    }

    /** A new set of the same kind holding the same column objects. */
    public Columns copy() {
        // Shallow: the copy holds the same Column objects, so a width changed through one set
        // shows in the other; only the list and the flags are new.
        Columns copy = newInstance();
        copy.m_flags = m_flags;
        copy.addAll(this);
        return copy;
    }

    /** Copies of the columns, for another layout. */
    public Columns copyColumns() {
        Columns copy = newInstance();
        copy.m_flags = m_flags;
        for (Column column : this) {
            copy.add(column.copy());
        }
        return copy;
    }

    protected Columns newInstance() {
        // copy and copyColumns build their result here, so a subclass that overrides this gets
        // copies of its own type.
        return new Columns();
    }

    /** Makes every column belong to the layout. */
    public void bindLayout(Layout layout) {
        for (Column column : this) {
            column.setLayout(layout);
        }
    }

    /**
     * LAYOUT when the other set shows other columns or another order; SETTINGS when only the width,
     * alignment or colours of a column differ (checked unless ignoreSettings).
     */
    public DiffType diff(Columns other, boolean ignoreSettings) {
        // A null set, or one of another size, is a LAYOUT difference at once, before any column is
        // compared.
        if (other == null || other.size() != size()) {
            return DiffType.LAYOUT;
        }
        DiffType result = DiffType.NO_DIFF;
        for (int i = 0; i < size(); i++) {
            Column a = get(i);
            Column b = other.get(i);
            if (a.getId() != b.getId()) {
                // An id mismatch at any position ends the loop with LAYOUT, so [2, 5] against [5,
                // 2] is LAYOUT even though the same columns are shown.
                return DiffType.LAYOUT;
            }
            if (!ignoreSettings && (a.getWidth() != b.getWidth() || a.getAlignment() != b.getAlignment()
                    || !same(a.getCustomForeground(), b.getCustomForeground())
                    || !same(a.getCustomBackground(), b.getCustomBackground()))) {
                // A settings difference does not stop the loop, since a later id mismatch must
                // still raise the result to LAYOUT.
                result = DiffType.SETTINGS;
            }
        }
        return result;
    }

    private static boolean same(Object a, Object b) {
        // Null-aware equality for the custom colours: two nulls match, and null against a colour
        // does not.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Fills target with this set's columns, taking each from base where base has a column of the
     * same id, with this set's width and alignment.
     */
    public void fill(Columns base, Columns target) {
        // Target is appended to, not cleared; with a null base every entry is a copy of this set's
        // own column.
        for (Column column : this) {
            Column from = base == null ? null : base.findById(column.getId());
            Column copy = (from != null ? from : column).copy();
            // Width and alignment always come from this set, even when the rest of the column
            // comes from base.
            copy.setWidth(column.getWidth());
            copy.setAlignment(column.getAlignment());
            target.add(copy);
        }
    }

    public void dump(TextDumper d, String title) {
        d.println(title + " (" + size() + ")");
        for (Column column : this) {
            d.println("  " + column.getId() + " " + column.getHeaderText() + " width=" + column.getWidth());
        }
    }
}
