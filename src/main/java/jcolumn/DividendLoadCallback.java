/*
 * Handed to the dividend loading together with the row and, optionally, a tooltip's mouse event.
 * Success and failure both just refresh the row so its cells are drawn again. The loaded package
 * itself is not read here.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import feature.dividends.DividendsListener;
import feature.dividends.DividendsPackage;

import jclient.RowItem;

/**
 * Told when the dividends of a row's contract, asked for by a dividend column, have loaded (or
 * failed to): the row is drawn again, now with them (or without the loading text).
 */
class DividendLoadCallback implements DividendsListener {

    final RowItem item;
    /** The mouse event (a tool tip's) that asked for them; null when a cell asked. */
    final MouseEvent event;

    DividendLoadCallback(RowItem item, MouseEvent event) {
        this.item = item;
        this.event = event;
    }

    @Override
    public void onLoaded(DividendsPackage dividends) {
        item.refresh();
    }

    @Override
    public void onFailed() {
        item.refresh();
    }
}
