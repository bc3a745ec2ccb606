/*
 * Static helper that decides whether a table row's market record may be edited, and accepts a
 * missing record.
 */
package jclient;

import jclient.record.MarketRecord;

/**
 * Checks on the market record of a table row.
 */
public final class RecordUtils {

    private RecordUtils() {
    }

    /** A record is editable when its contract is (a single contract, not a combo); no record is not. */
    public static boolean isEditable(MarketRecord record) {
        // A null record gives false without reaching Contract2.isEditable.
        return record != null && Contract2.isEditable(record.getContract());
    }
}
