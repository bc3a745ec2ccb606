/*
 * Keeps a process-wide set of contracts in a synchronized hash set, so add and contains may be
 * called from any thread; membership follows Contract2 equality.
 */
package jclient.record;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jclient.Contract2;

/**
 * The tickers that have market records in this session: a record is made the first time a
 * contract's market details are asked for (jclient.OrderDetailsCache).
 */
public final class TickerRecords {

    private static final Set<Contract2> s_tickers = Collections.synchronizedSet(new HashSet<Contract2>());

    private TickerRecords() {
    }

    public static void add(Contract2 ticker) {
        s_tickers.add(ticker);
    }

    public static boolean contains(Contract2 ticker) {
        // A null ticker always answers false.
        return ticker != null && s_tickers.contains(ticker);
    }
}
