/*
 * Ties the readiness of an attached source to whether the popup was actually placed while showing.
 * The prepare call clears the flag, activate relocates the popup and sets the flag, and isReady
 * needs both the flag and a popup that is still showing.
 */
package qmor.additionalparams;

/**
 * The popup's own position as an attached source: once the popup shows, activating it places the
 * popup at its anchor again.
 */
class DefaultAttachedSource implements AttachedSource {
    final AttachedPopup popup;
    /**
     * Set only by activate and cleared by prepare, so after prepare the source stays not ready
     * until the next activate finds the popup showing.
     */
    private boolean placed;

    DefaultAttachedSource(AttachedPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean isReady() {
        return placed && popup.isShowing();
    }

    @Override
    public void prepare() {
        placed = false;
    }

    @Override
    public void activate() {
        popup.relocate();
        // If the popup was hidden when relocated, placed stays false and isReady reports false.
        placed = popup.isShowing();
    }
}
