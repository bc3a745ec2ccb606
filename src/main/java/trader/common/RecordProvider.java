/*
 * Supplies the DataRecord a view currently shows, through getRecord.
 */
package trader.common;

import jclient.DataRecord;

/**
 * Gives the data record a view shows now (looked up each time it is asked).
 */
public interface RecordProvider {

    DataRecord getRecord();
}
