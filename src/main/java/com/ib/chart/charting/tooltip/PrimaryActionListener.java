package com.ib.chart.charting.tooltip;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hides the dividend popup first, then opens the dividends dialog for its contract through the
 * window's package helper.
 */
class PrimaryActionListener implements ActionListener {
    final DividendTooltipWindow outer;
    PrimaryActionListener(DividendTooltipWindow outer) {
        this.outer = outer;
    }
    @Override
    public void actionPerformed(ActionEvent se) {
        outer.hideWindow();
        DividendTooltipWindow.openDialog(outer);
    }
}
