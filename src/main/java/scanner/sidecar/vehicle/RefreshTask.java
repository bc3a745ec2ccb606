/*
 * Runnable that, when run, rebuilds the index selector of the handler's panel.
 */
package scanner.sidecar.vehicle;

class RefreshTask implements Runnable {
    RefreshTask(IndexSelectionHandler handler) {
        this.owner = handler;
    }

    final IndexSelectionHandler owner;

    @Override
    public void run() {
        IndexSelectionPanel.rebuildSelectorFor(owner.panel);
    }
}
