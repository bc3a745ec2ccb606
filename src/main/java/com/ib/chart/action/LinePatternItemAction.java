/*
 * Line-pattern entry that, when clicked, sets its pattern on the owning menu's series through that
 * menu's chart context.
 */
package com.ib.chart.action;

import java.awt.event.ActionEvent;

import belvalio.chart.LinePattern;

class LinePatternItemAction extends LinePatternAction {

    /**
     * Kept with the concrete type so the entry can reach LinePatternMenu's static accessors.
     */
    final LinePatternMenu owner2;

    LinePatternItemAction(LinePatternMenu owner, LinePattern selected, LinePattern item) {
        super(owner, selected, item);
        owner2 = owner;
    }

    @Override
    public void onAction(ActionEvent e) {
        LinePatternMenu.getChart(owner2).setLinePattern(LinePatternMenu.getBridge(owner2), pattern);
    }

}
