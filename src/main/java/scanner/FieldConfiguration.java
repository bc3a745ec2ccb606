/*
 * Holds a column id and two flags. A new instance is sortable and not hidden, the two-argument
 * constructor sets the id and sortable, and the hidden flag is only read here.
 */
package scanner;

import jxmlable.DontObfuscate;

/**
 * How the sidecar scanner treats one result column (by id): whether it may sort by it and whether
 * it stays hidden.
 */
public class FieldConfiguration implements DontObfuscate {
    private int m_id;
    private boolean m_sortable = true;
    private boolean m_hidden;

    public FieldConfiguration() {
    }

    public FieldConfiguration(int id, boolean sortable) {
        m_id = id;
        m_sortable = sortable;
    }

    public int getId() {
        return m_id;
    }

    public boolean isSortable() {
        return m_sortable;
    }

    public boolean isHidden() {
        return m_hidden;
    }
}
