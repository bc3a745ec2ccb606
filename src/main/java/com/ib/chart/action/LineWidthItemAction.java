/*
 * Line-width entry owned by a RowBuilder; clicking passes its width and the builder's bridge to
 * setLineWidth on the builder's chart.
 */
package com.ib.chart.action;

import java.awt.event.ActionEvent;

class LineWidthItemAction extends LineWidthAction {

    final RowBuilder owner3;

    LineWidthItemAction(RowBuilder owner3, int current, int width) {
        super(owner3, current, width);
        this.owner3 = owner3;
    }

    @Override
    public void onAction(ActionEvent e) {
        RowBuilder.getChart(owner3).setLineWidth(RowBuilder.getBridge(owner3), value);
    }

}
