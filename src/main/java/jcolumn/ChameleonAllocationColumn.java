/*
 * Column whose single allocation string is kept on the column itself and returned for every row,
 * under a fixed key and header.
 */
package jcolumn;

import jclient.RowItem;

/**
 * The advisor allocation column of an account row (id 3057): the allocation group the row's
 * account trades under.
 */
public class ChameleonAllocationColumn extends Column {
    public static final int ID = 3057;
    private static final String KEY = "chameleonAllocation";

    private String m_allocation = "";

    public ChameleonAllocationColumn() {
        // Built with -1 as its title id; the header comes from getHeaderText.
        super(ID, -1);
    }

    public String getAllocation() {
        return m_allocation;
    }

    public void setAllocation(String allocation) {
        // Null is stored as an empty string, so getValue never returns null.
        m_allocation = allocation == null ? "" : allocation;
    }

    @Override
    public String getKey() {
        return KEY;
    }

    @Override
    public String getHeaderText() {
        return "Allocation";
    }

    @Override
    public Object getValue(RowItem row) {
        return m_allocation;
    }
}
