/*
 * Lets a click on an index row's label toggle its check box.
 */
package com.ib.chart.settings.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on an index row's label checks or unchecks the row.
 */
class IndexLabelMouseListener extends MouseAdapter {
    final IndexCheckBoxRow row;
    final IndexListDialog owner;

    IndexLabelMouseListener(IndexCheckBoxRow row, IndexListDialog owner) {
        this.row = row;
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Clicks on a disabled row are ignored, so locked rows keep their state.
        if (row.isCheckBoxEnabled()) {
            row.getCheckBox().setSelected(!row.isCheckBoxSelected());
        }
    }
}
