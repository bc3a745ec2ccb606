package belvalio.chart.share;

import belvalio.chart.TwsChartMarker;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Trendline elements of charts by share key, one list per key.
 *
 * @param <TList> the list type holding the elements of one key
 * @param <T> the element type: a drawing on a chart
 */
public abstract class SharedBaseGraphMap<TList extends List<T>, T extends TwsChartMarker> {
    private final TreeMap<ShareKey, TList> m_map = new TreeMap<>();

    /** @return the list types this map stores, for reading it from the settings file */
    public abstract Class<?>[] getValueClasses();

    /** @return a new empty list for a key */
    protected abstract TList createEmptyList();

    /** @return the key for a graph name and a bar size in milliseconds (null when not bound) */
    public static ShareKey createKey(String graphName, Long barSizeMillis) {
        return new ShareKey(graphName, barSizeMillis);
    }

    public TreeMap<ShareKey, TList> getTreeMap() {
        return m_map;
    }

    /** @return the list of the key, made and stored first when there is none */
    public TList getOrCreate(ShareKey key) {
        TList list = m_map.get(key);
        if (list == null) {
            list = createEmptyList();
            m_map.put(key, list);
        }
        return list;
    }

    /** @return the list of the key, or null when there is none */
    public TList get(ShareKey key) {
        return m_map.get(key);
    }

    /** @return the list of the key, made and stored first when there is none */
    public TList getList(ShareKey key) {
        return getOrCreate(key);
    }

    /** @return the list of the graph name and bar size, made and stored first when there is none */
    public TList getListByName(String graphName, Long barSize) {
        return getOrCreate(new ShareKey(graphName, barSize));
    }

    /** Drops the keys whose list is empty. */
    public void cleanUp() {
        for (Iterator<Map.Entry<ShareKey, TList>> it = m_map.entrySet().iterator(); it.hasNext();) {
            if (it.next().getValue().isEmpty()) {
                it.remove();
            }
        }
    }

    /** Drops the keys whose list is empty. */
    public void prune() {
        cleanUp();
    }

    public void clear() {
        m_map.clear();
    }

    /** @return true when no key holds an element */
    public boolean isEmpty() {
        for (TList list : m_map.values()) {
            if (!list.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
