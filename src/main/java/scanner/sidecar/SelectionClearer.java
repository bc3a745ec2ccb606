/*
 * Clears the panel's table selection unless the focused window is a SidecarWindow2; it also clears
 * when no window has focus.
 */
package scanner.sidecar;

import java.awt.Window;

import javax.swing.DefaultFocusManager;

import veldaren.sidecar.SidecarWindow2;

class SelectionClearer implements Runnable {
    final SidecarScannerPanel owner;

    SelectionClearer(SidecarScannerPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Window window = DefaultFocusManager.getCurrentManager().getFocusedWindow();
        if (!(window instanceof SidecarWindow2)) {
            owner.getTable().clearSelection();
        }
    }
}
