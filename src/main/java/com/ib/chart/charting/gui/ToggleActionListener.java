/*
 * Unless its view is already updating, marks the view as updating, applies the pending changes and
 * refreshes it. This listener never clears the updating flag itself.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {
    final UpdatableView owner;

    ToggleActionListener(UpdatableView owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        boolean updating = UpdatableView.isUpdating(this.owner);
        // An event that arrives while the flag is set does nothing.
        if (updating) {
            return;
        }
        UpdatableView.setUpdating(this.owner, true);
        UpdatableView.applyChanges(this.owner);
        UpdatableView.refreshView(this.owner);
    }
}
