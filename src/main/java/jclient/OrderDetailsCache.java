/*
 * Keeps at most one MarketRecord per keep-alive preference for a contract, created on first use
 * under this object's lock. CACHE_IS_OK is looked up and stored as AS_IS, so both share one
 * record. Each newly created record also adds the contract to TickerRecords, once per preference.
 */
package jclient;

import java.util.EnumMap;
import java.util.Map;

import jclient.record.KeepAlivePreference;
import jclient.record.MarketRecord;

/**
 * The market details of one contract, one set for each way of asking for them (live, without
 * keep-alive; asked from the cache they are the live set); made on first use.
 */
public class OrderDetailsCache {

    private final Contract2 m_contract;
    private final Map<KeepAlivePreference, MarketRecord> m_details =
            new EnumMap<KeepAlivePreference, MarketRecord>(KeepAlivePreference.class);

    public OrderDetailsCache(Contract2 contract) {
        m_contract = contract;
    }

    /** The details asked for with the preference; the same as {@link #forPreference}. */
    public MarketRecord getDetails(KeepAlivePreference preference) {
        return forPreference(preference);
    }

    /** Whether the details were asked for with the preference (its data is kept that way). */
    public synchronized boolean has(KeepAlivePreference preference) {
        // Tests stored keys only, and CACHE_IS_OK is filed under AS_IS, so has(CACHE_IS_OK) stays
        // false even after it was asked for.
        return m_details.containsKey(preference);
    }

    public synchronized MarketRecord forPreference(KeepAlivePreference preference) {
        if (preference == KeepAlivePreference.CACHE_IS_OK) {
            preference = KeepAlivePreference.AS_IS; // the cached details will do: the live set the feed keeps (TopDataFeed)
        }
        MarketRecord details = m_details.get(preference);
        if (details == null) {
            details = new MarketRecord(m_contract);
            m_details.put(preference, details);
            jclient.record.TickerRecords.add(m_contract);
        }
        return details;
    }
}
