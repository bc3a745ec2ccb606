/*
 * Keeps table listeners grouped by table name and tells them of changes on demand. The map is a
 * ConcurrentHashMap and each group is a CopyOnWriteArrayList, so a listener added or removed while
 * fire or fireAll runs does not change the snapshot the loop is iterating.
 */
package trader.common.data;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import trader.cm.TableListener;

/**
 * Table listeners by the name of the table they follow: fire(name) tells those of one table,
 * fireAll() every one.
 */
public class ListenerRegistry {
    private final Map<String, List<TableListener>> listeners = new ConcurrentHashMap<String, List<TableListener>>();

    /**
     * A table's list is made when its first listener is added, and it stays in the map even after
     * its last listener is removed.
     */
    public void add(String table, TableListener listener) {
        listeners.computeIfAbsent(table, k -> new CopyOnWriteArrayList<TableListener>()).add(listener);
    }

    public void remove(String table, TableListener listener) {
        List<TableListener> list = listeners.get(table);
        if (list != null)
            list.remove(listener);
    }

    /** Tells the listeners of the table that it changed. */
    public void fire(String table) {
        List<TableListener> list = listeners.get(table);
        if (list == null)
            return;
        for (TableListener listener : list)
            listener.onTableChanged();
    }

    /** Tells every listener that its table changed. */
    public void fireAll() {
        for (List<TableListener> list : listeners.values())
            for (TableListener listener : list)
                listener.onTableChanged();
    }
}
