/*
 * Two int fields, rank and conid, that are only read through getters; nothing in the class sets
 * them.
 */
package scanner;

import jxmlable.DontObfuscate;

/**
 * One row of a scan's result: the contract (by conid) at its rank.
 */
public class ScanContract implements DontObfuscate {
    private int m_rank;
    private int m_conid;

    public int getRank() {
        return m_rank;
    }

    public int getConid() {
        return m_conid;
    }
}
