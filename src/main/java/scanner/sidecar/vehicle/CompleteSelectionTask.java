/*
 * Runnable that sets the owner's switch model selection to allValues.copy(). It then lays out the
 * parent of the owner's host again so the changed selection is shown.
 */
package scanner.sidecar.vehicle;

import trader.common.FontUtils;

/**
 * Every value was switched on one by one: the "ALL" entry is switched on too.
 */
class CompleteSelectionTask implements Runnable {
    final SelectorSwitchListener owner;

    CompleteSelectionTask(SelectorSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.switchModel.setSelection(owner.allValues.copy());
        FontUtils.relayout(owner.host.getParent());
    }
}
