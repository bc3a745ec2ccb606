/*
 * Runs from the panel's task queue: turns the selected item of the stored selection into a
 * SelectionModel and selects it in the context's contract selector.
 */
package com.ib.chart.trader.gui;

import jclient.SelectionModel;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionLookup;

class SelectionUpdater implements Runnable {

    final ActivityPanel outer;

    SelectionUpdater(ActivityPanel outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Relies on SelectionListenerImpl having stored a selection before this runs.
        SelectionContext selection = ActivityPanel.getSelection(this.outer);
        SelectionModel sm = SelectionLookup.toSelectionModel(selection.getSelected());
        ActivityPanel.getModel(outer).getContractSelector().select(sm);
    }
}
