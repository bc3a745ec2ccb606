/*
 * Receives chart selections for an ActivityPanel. When passCounter is zero it ignores them unless
 * the group link is on, and otherwise stores them in the panel. It then schedules the panel's task
 * queue so SelectionUpdater applies them.
 */
package com.ib.chart.trader.gui;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionListener;

class SelectionListenerImpl implements SelectionListener {

    final ActivityPanel outer;

    SelectionListenerImpl(ActivityPanel outer) {
        this.outer = outer;
    }

    @Override
    public void onSelection(SelectionContext selection) {
        if (ActivityPanel.passCounter == 0) {
            if (!ActivityPanel.getModel(outer).getGroupLink().isLinked()) {
                return;
            }
            ActivityPanel.setSelection(this.outer, selection);
        }
        // With passCounter nonzero, scheduling happens without storing, so the updater reads the
        // selection stored earlier.
        ActivityPanel.getTaskQueue(outer).schedule();
    }
}
