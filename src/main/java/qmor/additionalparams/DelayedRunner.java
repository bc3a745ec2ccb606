/*
 * Activates all the popup's attached sources, then updates the popup's layout, so the fitting runs
 * after every source has been activated.
 */
package qmor.additionalparams;

/**
 * Runs, a moment after they were attached, the sources attached to the popup before its layout
 * was done, then fits the popup to its content.
 */
class DelayedRunner implements Runnable {
    final AttachedPopup popup;

    DelayedRunner(AttachedPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        // The attacher is looked up when the task runs, not when it is built.
        AttachedPopup.attacherOf(popup).activateAll();
        AttachedPopup.updateLayout(popup);
    }
}
