/*
 * Waits for an index capability notice about one contract, then unregisters itself from the
 * manager and runs the given action; notices for other ids are ignored.
 */
package feature.tape;

import torlerel.IndexCapability;
import torlerel.IndexCapabilityListener;
import torlerel.IndexCapabilityManager;

import jclient.Contract2;

class IndexReadyListener implements IndexCapabilityListener {
    final Contract2 contract;
    final IndexCapabilityManager manager;
    final Runnable onLoaded;
    final TapeController controller;

    IndexReadyListener(TapeController controller, Contract2 contract, IndexCapabilityManager manager, Runnable onLoaded) {
        this.controller = controller;
        this.contract = contract;
        this.manager = manager;
        this.onLoaded = onLoaded;
    }

    @Override
    public void handleCapability(int id, IndexCapability capability) {
        // Matching is by contract id, and the listener is removed before the action runs, so a
        // later notice for the same id does not run it again.
        if (id == this.contract.getId()) {
            this.manager.removeListener(this);
            this.onLoaded.run();
        }
    }
}
