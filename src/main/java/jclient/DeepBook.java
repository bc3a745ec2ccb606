/*
 * Builds a two-sided view of a contract's depth on demand and relays change notices to observers
 * sorted by priority. getSnapshot rereads the contract's depth-book rows on every call, so nothing
 * is cached between calls; changed only forwards the update it is given. Observers and attached
 * record lists sit in copy-on-write lists, so iteration works on a fixed copy while others add or
 * remove.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lannovio.DepthEntry;

/**
 * The deep book of a contract (Contract2.getDeepBook()): its buy and sell sides built from the
 * rows of Contract2.getDepthBook() (jccp.BookUpdate rows), and the observers told of each change,
 * those of the highest priority first.
 */
public class DeepBook {

    /** The update an observer gets when the book was cleared. */
    public static final Object RESET = new Object();

    private final Contract2 m_contract;
    /**
     * Each entry is {observer, priority}, kept in descending priority, which changed relies on to
     * call the highest first.
     */
    private final List<Object[]> m_observers = new CopyOnWriteArrayList<Object[]>();
    private final List<jclient.record.RecordList<DepthRecord>> m_lists = new CopyOnWriteArrayList<jclient.record.RecordList<DepthRecord>>();

    public DeepBook(Contract2 contract) {
        m_contract = contract;
    }

    public Contract2 getContract() {
        return m_contract;
    }

    /** Adds the observer; observers of a higher priority are told before those of a lower one. */
    public synchronized void addListener(DeepBookObserver observer, int priority) {
        // Synchronized so that no other add can shift the list between this scan and the insert.
        int i = 0;
        // Stops before the first lower priority, so equal priorities keep their order of adding:
        // with [5,3,3], a new 3 goes to index 3 and a new 4 to index 1.
        while (i < m_observers.size() && (Integer) m_observers.get(i)[1] >= priority) {
            i++;
        }
        m_observers.add(i, new Object[] { observer, priority });
    }

    public void removeListener(DeepBookObserver observer) {
        // Matches by identity and drops every entry of that observer, whatever priority it was
        // added with.
        m_observers.removeIf(entry -> entry[0] == observer);
    }

    /** The views whose records come from this book. */
    public void attach(jclient.record.RecordList<DepthRecord> list) {
        // Null and an already attached list are ignored, so each list appears at most once.
        if (list != null && !m_lists.contains(list)) {
            m_lists.add(list);
        }
    }

    public void detach(jclient.record.RecordList<DepthRecord> list) {
        m_lists.remove(list);
    }

    /** Tells the observers the book changed: the changed row, or RESET. */
    public void changed(Object update) {
        // Iterates a snapshot, so an observer that adds or removes observers during the call does
        // not change who hears this update.
        for (Object[] entry : m_observers) {
            ((DeepBookObserver) entry[0]).onDeepBook(this, update);
        }
    }

    /** The book as it is now. */
    public Snapshot getSnapshot() {
        return new Snapshot(side('b'), side('s'));
    }

    /** The entries of a side ('b' bid, 's' ask), best first: by level. */
    private Side side(char side) {
        List<jccp.BookUpdate.Row> rows = new ArrayList<jccp.BookUpdate.Row>();
        // Keeps only Row items of the requested side; anything else in the depth book is skipped.
        for (Object o : m_contract.getDepthBook()) {
            if (o instanceof jccp.BookUpdate.Row && ((jccp.BookUpdate.Row) o).getSide() == side) {
                rows.add((jccp.BookUpdate.Row) o);
            }
        }
        // List.sort is stable, so rows with equal levels keep the depth book's order.
        rows.sort((a, b) -> Integer.compare(a.getLevel(), b.getLevel()));
        // An empty side gives a zero-length array, never null.
        DepthEntry[] entries = new DepthEntry[rows.size()];
        for (int i = 0; i < entries.length; i++) {
            jccp.BookUpdate.Row row = rows.get(i);
            // guess: the book rows name no market maker, so each entry is the contract's exchange's
            entries[i] = new DepthEntry(m_contract.getExchange(), row.getPrice(), (int) row.getSize(), false, 0);
        }
        return new Side(entries);
    }

    public static final class Snapshot {
        private final Side m_buy;
        private final Side m_sell;

        Snapshot(Side buy, Side sell) {
            m_buy = buy;
            m_sell = sell;
        }

        public Side getBuySide() {
            return m_buy;
        }

        public Side getSellSide() {
            return m_sell;
        }
    }

    public static final class Side {
        private final DepthEntry[] m_entries;

        Side(DepthEntry[] entries) {
            m_entries = entries;
        }

        /** The entries of the side, best first. */
        public DepthEntry[] getEntries() {
            return m_entries;
        }
    }
}
