/*
 * Holds one RowId for its whole life. It does not override equals, so two clients are equal only
 * when they are the same object, and toString prints the row.
 */
package jclient.page;

import jclient.ClientUser;
import jclient.RowId;

/**
 * The party a page row is to requests made for it (a contract lookup, a combo): it names the row,
 * so the answer reaches the row that asked. One is made for each row the page manager registers.
 */
public class RowClient implements ClientUser {

    private final RowId m_rowId;

    public RowClient(RowId rowId) {
        m_rowId = rowId;
    }

    public RowId getRowId() {
        return m_rowId;
    }

    @Override
    public String toString() {
        // Uses RowId's own toString after the word row.
        return "row " + m_rowId;
    }
}
