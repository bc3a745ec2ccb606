/*
 * A Runnable that starts the dividend load for one contract and hands the row and the mouse event
 * that triggered it to a DividendLoadCallback.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import feature.dividends.DividendLoader;

import jclient.Contract;
import jclient.RowItem;

/**
 * Loads the dividend schedule of a row's contract that was not in the cache; run on the event
 * thread after the cell or tool tip that asked for it. The row is drawn again once it has loaded.
 */
class ScheduleLoadTask implements Runnable {

    final Contract contract;
    final RowItem item;
    final MouseEvent event;

    ScheduleLoadTask(Contract contract, RowItem item, MouseEvent event) {
        this.contract = contract;
        this.item = item;
        this.event = event;
    }

    @Override
    public void run() {
        // The task itself only starts the load; the row and the event reach the callback.
        DividendLoader.load(contract, 1, new DividendLoadCallback(item, event));
    }
}
