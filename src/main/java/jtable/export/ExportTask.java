/*
 * Holds what an export needs once its wait ends: the table used as the export's parent and the
 * optional countdown, which finish stops.
 */
package jtable.export;

import jtable.basic.GridTable;

/**
 * The export of the pages shown in a table: the table it was started from, and the countdown
 * shown while the export's market data is awaited (none when the export does not wait).
 */
class ExportTask {

    private final GridTable table;
    private final ExportProgressTask progress;

    ExportTask(GridTable table, ExportProgressTask progress) {
        this.table = table;
        this.progress = progress;
    }

    GridTable getTable() {
        return table;
    }

    /** Ends the wait for data: stops the countdown, if one is shown. */
    void finish() {
        // The null check lets finish be called for exports created without a countdown.
        if (progress != null)
            progress.stop();
    }
}
