/*
 * Broadcasts each selection the panel's manager reports to the window group through
 * WindowGroupManager, but only while the context's group link is on; otherwise the selection stays
 * local.
 */
package com.ib.chart.trader.gui;

import feature.group.WindowGroupManager;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionHandler;

class SelectionRelay implements SelectionHandler {

    final ActivityPanel outer;

    SelectionRelay(ActivityPanel outer) {
        this.outer = outer;
    }

    @Override
    public void onSelection(SelectionContext selection) {
        if (ActivityPanel.getModel(outer).getGroupLink().isLinked()) {
            WindowGroupManager.getInstance().broadcast(selection);
        }
    }
}
