/*
 * A session-wide registry. Named managers go into a concurrent map, where register overwrites on a
 * repeated name. The smart routing, record and search managers are fixed fields made with the
 * registry. Lookups by name return a plain Object, so the caller must know the type to cast to.
 */
package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The managers of the session by name ("LiquidityCalcMgr", ...): each registers itself when it
 * starts, and callers look it up by its name and cast it to its type.
 */
public class Managers {

    /**
     * The map is concurrent, so managers registering from their own threads and callers looking
     * them up need no lock. A null name or null manager throws here, as ConcurrentHashMap rejects
     * nulls.
     */
    private final Map<String, Object> m_managers = new ConcurrentHashMap<String, Object>();

    public void register(String name, Object manager) {
        m_managers.put(name, manager);
    }

    private final jsmart.SmartRouting m_smartRouting = new jsmart.SmartRouting();

    /** Which exchanges the session's orders and data requests route to directly. */
    public jsmart.SmartRouting getSmartRouting() {
        return m_smartRouting;
    }

    private final jclient.record.RecordManager m_recordManager = new jclient.record.RecordManager();
    private final SearchManager m_searchManager = new SearchManager();

    /** The market data records of the session (net pricing listeners). */
    public jclient.record.RecordManager getRecordManager() {
        return m_recordManager;
    }

    /** The scanner searches running on the farms. */
    public SearchManager getSearchManager() {
        return m_searchManager;
    }

    /** The manager registered under the name, or null. */
    public Object getManager(String name) {
        return m_managers.get(name);
    }
}
