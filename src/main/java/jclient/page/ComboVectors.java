/*
 * Two lazily filled lookups keyed by contract-and-exchange pair: a combo map of client lists and a
 * plain map of ticker entry lists. Both getters create and store an empty container on first
 * request, so callers always get the shared container to add to.
 */
package jclient.page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.ClientList;
import jclient.ComboVectorMap;
import jclient.TickerEntry;

import jfix.ConidExchangePair;

/**
 * The combo vectors collected while a page's saved rows are restored (belvalio.MainContent): for
 * each contract and exchange, the parties (rows) that show it, kept in the combo map under the
 * pair, and the saved ticker entries of that pair.
 */
public class ComboVectors {

    private final ComboVectorMap m_comboMap = new ComboVectorMap();
    private final Map<ConidExchangePair, List<TickerEntry>> m_entries = new HashMap<ConidExchangePair, List<TickerEntry>>();

    public ComboVectorMap getComboMap() {
        return m_comboMap;
    }

    /** The parties of the pair, made and put into the combo map on first use. */
    public synchronized ClientList getClients(ConidExchangePair pair) {
        // Synchronized so two threads asking for the same new pair get one list; the cast relies
        // on every value stored under a pair in the combo map being a ClientList.
        ClientList clients = (ClientList) m_comboMap.get(pair);
        if (clients == null) {
            clients = new ClientList();
            m_comboMap.put(pair, clients);
        }
        return clients;
    }

    /** The saved entries of the pair, made on first use. */
    public synchronized List<TickerEntry> getEntries(ConidExchangePair pair) {
        // Shares the instance lock with getClients, but the returned ArrayList is not synchronized
        // itself, so adds from several threads need outside locking.
        List<TickerEntry> entries = m_entries.get(pair);
        if (entries == null) {
            entries = new ArrayList<TickerEntry>();
            m_entries.put(pair, entries);
        }
        return entries;
    }
}
