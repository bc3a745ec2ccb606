/*
 * Runnable that sets the owner's switch model selection to allValues.copy() rather than to
 * allValues itself, then relays out the parent of the owner's host.
 */
package scanner.sidecar.vehicle;

import trader.common.FontUtils;

/**
 * The "ALL" entry was switched on: every value is switched on with it.
 */
class SelectAllTask implements Runnable {
    final SelectorSwitchListener owner;

    SelectAllTask(SelectorSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.switchModel.setSelection(owner.allValues.copy());
        FontUtils.relayout(owner.host.getParent());
    }
}
