/*
 * Keeps one mutable attribute list per trade key in a concurrent map, creating the list on the
 * first lookup so callers always get a list to read or fill.
 */
package jclient;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import talrenex.TradeAttributes;
import talrenex.TradeKey;

/** The attributes the session keeps for each trade (by its key), as the trades window edits them. */
public class TradeStore {

    private final Map<TradeKey, ArrayList<TradeAttributes>> m_attributes = new ConcurrentHashMap<TradeKey, ArrayList<TradeAttributes>>();

    /** The trade's attributes, an empty list the caller fills when none are kept yet. */
    public ArrayList<TradeAttributes> getAttributes(TradeKey key) {
        // computeIfAbsent stores the new list, so later calls with the same key return that same
        // list; the list itself is a plain ArrayList with no locking of its own.
        return m_attributes.computeIfAbsent(key, k -> new ArrayList<TradeAttributes>());
    }
}
