package feature.integratedticket.marketdepth;

import jclient.Contract2;

import jtable.row.SearchEntry;

/**
 * Pool for reusing DepthRow instances.
 * Thread-safe implementation using simple stack-based pooling.
 */
public class RowPool {
    private final SearchEntry entry;
    /**
     * Head of a singly linked free list chained through DepthRow.getNext/setNext. It is only read
     * or changed while holding this pool's monitor.
     */
    private DepthRow freeHead;
    /**
     * Ids start at 1 and are taken under the lock, so every acquire gets a new id, even when the
     * row is reused.
     */
    private long nextId = 1;

    public RowPool(SearchEntry entry) {
        this.entry = entry;
    }

    /**
     * Acquires a row from the pool or creates new one if pool is empty.
     */
    public DepthRow acquireRow() {
        DepthRow row = null;
        long uniqueId;

        synchronized (this) {
            uniqueId = nextId++;
            if (MarketDepthModel.testMode) {
                row = freeHead;
                freeHead = freeHead.getNext();
            } else if (freeHead != null) {
                row = freeHead;
                freeHead = freeHead.getNext();
            }
        }

        if (!MarketDepthModel.testMode) {
            if (row == null) {
                // The row is built outside the lock, because only the list pop and the id
                // increment need it.
                row = new DepthRow(entry);
            }
            row.setId(uniqueId);
        }
        return row;
    }

    /**
     * Acquires a row with all depth properties initialized.
     */
    public DepthRow acquireRowWith(
            Contract2 instrument,
            String actionCode,
            double queueValue,
            int queuePos,
            boolean isBid,
            int price,
            int size,
            int level) {
        DepthRow row = acquireRow();
        row.setContract(instrument);
        row.setSource(actionCode);
        row.setPrice(queueValue);
        row.setSize(queuePos);
        row.setMarketMaker(isBid);
        row.setRowCount(price);
        row.setLevel(size);
        row.setFlags(level);
        return row;
    }

    /**
     * Returns a row to the pool for reuse.
     */
    public void releaseRow(DepthRow row) {
        // Contract, row count, level and source are reset before the row goes onto the shared free
        // list.
        row.setContract((Contract2) null);
        row.setRowCount(0);
        row.setLevel(0);
        row.setSource((String) null);

        synchronized (this) {
            row.setNext(freeHead);
            freeHead = row;
        }
    }

    /**
     * Clears the pool and detaches all references.
     */
    public synchronized void clear() {
        boolean bDebug = MarketDepthModel.testMode;

        while (true) {
            DepthRow row = freeHead;
            if (row == null)
                break;
            freeHead = freeHead.getNext();
            // Each row is unlinked, so rows that were popped no longer reference one another.
            row.setNext((DepthRow) null);
            if (bDebug)
                break;
        }
    }
}
