/*
 * Calls relocate when run, so the placement uses the size reached after the queued layout.
 */
package qmor.additionalparams;

/**
 * Places the popup at its anchor again once the layout queued by pack or setSize is done.
 */
class RepositionTask implements Runnable {
    final AttachedPopup popup;

    RepositionTask(AttachedPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.relocate();
    }
}
