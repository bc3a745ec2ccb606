/*
 * Line-width entry owned by a LineWidthMenuB; clicking passes its width and that menu's bridge to
 * setLineWidth on the menu's chart.
 */
package com.ib.chart.action;

import java.awt.event.ActionEvent;

class LineWidthItemActionB extends LineWidthAction {

    final LineWidthMenuB owner4;

    LineWidthItemActionB(LineWidthMenuB owner4, int current, int width) {
        super(owner4, current, width);
        this.owner4 = owner4;
    }

    @Override
    public void onAction(ActionEvent e) {
        LineWidthMenuB.getChart(owner4).setLineWidth(LineWidthMenuB.getBridge(owner4), value);
    }

}
