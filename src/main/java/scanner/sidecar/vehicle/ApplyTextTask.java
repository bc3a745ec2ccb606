/*
 * Runnable that, when run, passes the stored text to FilterPanelModel.applyText together with the
 * owning listener's host.
 */
package scanner.sidecar.vehicle;

import jutils.ArString;

class ApplyTextTask implements Runnable {
    ApplyTextTask(SelectorSwitchListener listener, ArString newText2) {
        owner = listener;
        this.newText = newText2;
    }

    final SelectorSwitchListener owner;

    final ArString newText;

    @Override
    public void run() {
        FilterPanelModel.applyText(owner.host, newText);
    }
}
