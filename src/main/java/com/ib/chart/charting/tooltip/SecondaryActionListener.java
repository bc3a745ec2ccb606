package com.ib.chart.charting.tooltip;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the chart's dividend action through the popup's chart context, then hides the popup, in the
 * reverse order from the dialog button.
 */
class SecondaryActionListener implements ActionListener {
    final DividendTooltipWindow outer;
    SecondaryActionListener(DividendTooltipWindow outer) {
        this.outer = outer;
    }
    @Override
    public void actionPerformed(ActionEvent se) {
        DividendTooltipWindow.getChart(outer).handleDividendAction();
        outer.hideWindow();
    }
}
