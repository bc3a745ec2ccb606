/*
 * Disposes the components of the popup's content pane and then removes them, leaving the pane
 * empty for the next content.
 */
package qmor.additionalparams;

/**
 * Releases, a moment after the popup closed, the content it still holds.
 */
class DisposeTask implements Runnable {
    final AttachedPopup popup;

    DisposeTask(AttachedPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        // Disposal runs before removeAll, while the components are still reachable from the pane.
        qmor.ComponentDisposer.disposeAll(popup.getContentPane());
        popup.getContentPane().removeAll();
    }
}
