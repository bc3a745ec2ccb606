/*
 * Asks one question of anything attached to records: may the subscription outlive it.
 * RecordListener answers false by default.
 */
package jclient.record;

/**
 * A party attached to the market records of contracts (a record listener, a custom-spread row):
 * feature.customspread.CustomSpread.attachToRecord/removeFromRecord add it to and remove it from
 * each leg's records. It says whether a record's subscription may stay open after it leaves.
 */
public interface RecordHolder {

    boolean keepAliveAllowed();
}
