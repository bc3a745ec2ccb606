/*
 * A column holds an int id, a display type and a sort list. Several getter and setter pairs are
 * aliases for the same two fields, and the key is the id written as decimal text. copy, equals and
 * hashCode work on the fields directly.
 */
package scanner;

import jxmlable.DontObfuscate;

import scanner.sidecar.vehicle.ScannerSortList;

/**
 * One result column of a scanner template: the column's id, how it is displayed and the sorts the
 * scan may use on it.
 */
public class Column implements DontObfuscate {
    private int m_id;
    /**
     * A new column starts as DATA.
     */
    private DisplayType m_displayType = DisplayType.DATA;
    private ScannerSortList m_sorts = new ScannerSortList();

    public Column() {
    }

    public Column(int id) {
        m_id = id;
    }

    /** @param key the column's id as text, as jcolumn.Column.getKey gives it */
    public Column(String key) {
        // Integer.parseInt throws NumberFormatException for a key that is not a whole number.
        this(Integer.parseInt(key));
    }

    public int getId() {
        return m_id;
    }

    public String getKey() {
        return String.valueOf(m_id);
    }

    public DisplayType getDisplayType() {
        return m_displayType;
    }

    public void setDisplayType(DisplayType displayType) {
        m_displayType = displayType;
    }

    public DisplayType getType() {
        return m_displayType;
    }

    /** What the column shows: its display type. */
    public DisplayType getDescriptor() {
        return m_displayType;
    }

    public void setDescriptor(DisplayType displayType) {
        m_displayType = displayType;
    }

    public ScannerSortList getSorts() {
        return m_sorts;
    }

    public void setSorts(ScannerSortList sorts) {
        m_sorts = sorts;
    }

    public ScannerSortList getSortList() {
        return m_sorts;
    }

    public void setSortList(ScannerSortList sorts) {
        setSorts(sorts);
    }

    public Column copy() {
        Column c = new Column(m_id);
        c.m_displayType = m_displayType;
        // The copy gets a new ScannerSortList built from this one, and a null list stays null.
        c.m_sorts = m_sorts != null ? new ScannerSortList(m_sorts) : null;
        return c;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Column)) {
            return false;
        }
        Column other = (Column) obj;
        // equals also compares the display type and the sorts, while hashCode uses only the id;
        // equal columns therefore always share a hash.
        return m_id == other.m_id && m_displayType == other.m_displayType
                && java.util.Objects.equals(m_sorts, other.m_sorts);
    }

    @Override
    public int hashCode() {
        return m_id;
    }

    @Override
    public String toString() {
        return "Column " + m_id + " " + m_displayType;
    }
}
