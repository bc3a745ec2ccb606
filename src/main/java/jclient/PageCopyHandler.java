/*
 * Holds one process-wide list of copied contracts. Copy or cut fills it from page rows, and paste
 * reads it back in copy order. copyRows gathers the non-empty contracts of RowItem rows into
 * copyContracts and, for a cut, then removes those rows from the given page. The list methods
 * synchronize on the single instance.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * The application's ticker clipboard: the contracts last copied (or cut) from a page, which a
 * paste adds to a page. One clipboard serves every page, so tickers copied in one page can be
 * pasted into another.
 */
public class PageCopyHandler {

    private static final PageCopyHandler INSTANCE = new PageCopyHandler();

    private final List<Contract2> m_contracts = new ArrayList<Contract2>();

    public static PageCopyHandler getInstance() {
        return INSTANCE;
    }

    /** Takes the contracts (empty ones left out) in place of what was copied before. */
    public synchronized void copyContracts(Contract2[] contracts) {
        // Cleared before the null check, so copying null or an all-empty array empties the
        // clipboard and hasContracts turns false.
        m_contracts.clear();
        if (contracts == null) {
            return;
        }
        for (Contract2 contract : contracts) {
            if (!Contract2.isEmpty(contract)) {
                m_contracts.add(contract);
            }
        }
    }

    /**
     * Copies the contracts of the rows; when cutFrom is given, the rows are also taken out of that
     * page (a cut).
     */
    public void copyRows(TableRow[] rows, PageTableModel cutFrom) {
        List<Contract2> contracts = new ArrayList<Contract2>();
        if (rows != null) {
            for (TableRow row : rows) {
                // Rows that are not RowItem, and rows without a contract, contribute nothing to
                // the copy.
                if (row instanceof RowItem && !Contract2.isEmpty(((RowItem) row).getContract())) {
                    contracts.add(((RowItem) row).getContract());
                }
            }
        }
        // The copy replaces the clipboard before any row is removed, and does so even when no row
        // qualified.
        copyContracts(contracts.toArray(new Contract2[contracts.size()]));
        if (cutFrom != null && rows != null) {
            for (TableRow row : rows) {
                if (row instanceof RowItem) {
                    // A cut removes every RowItem row given, including ones with an empty contract
                    // that were not copied.
                    cutFrom.removeRow((RowItem) row);
                }
            }
        }
    }

    /** Copies the contracts of the rows selected in the table. */
    public void copyTable(CustomTable table) {
        copyRows(table.getSelectedRowObjects(), null);
    }

    public synchronized boolean hasContracts() {
        return !m_contracts.isEmpty();
    }

    /** The copied contracts, in the order they were copied. */
    public synchronized Contract2[] getContracts() {
        // Returns a new array, so callers never get the list itself.
        return m_contracts.toArray(new Contract2[m_contracts.size()]);
    }
}
