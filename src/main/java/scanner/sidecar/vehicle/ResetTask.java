/*
 * Runnable that clears the switch model's text to an empty ArString, then relays out the host's
 * parent.
 */
package scanner.sidecar.vehicle;

import jutils.ArString;

import trader.common.FontUtils;

class ResetTask implements Runnable {
    ResetTask(SelectorSwitchListener listener) {
        owner = listener;
    }

    final SelectorSwitchListener owner;

    @Override
    public void run() {
        owner.switchModel.setText(new ArString());
        FontUtils.relayout(owner.host.getParent());
    }
}
