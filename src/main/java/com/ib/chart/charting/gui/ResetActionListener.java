/*
 * Resets the owning updatable view through the view's static reset helper on any action event.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener {
    final UpdatableView owner;

    ResetActionListener(UpdatableView owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        UpdatableView.reset(this.owner);
    }
}
