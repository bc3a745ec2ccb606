/*
 * One hot-button choice: it is labelled with its status's text and, when performed, asks its menu
 * to apply that status.
 */
package com.ib.chart.action;

import cybezo.settings.HotButtonStatus;

class HotButtonItemAction extends ChartAction2 {

    final HotButtonsMenu owner;
    private final HotButtonStatus status;

    HotButtonItemAction(HotButtonsMenu owner, HotButtonStatus status) {
        // There is no button config, and every item gets index 0.
        super(status.toString(), null, 0);
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void perform() {
        HotButtonsMenu.applyStatusFor(owner, status);
    }

}
