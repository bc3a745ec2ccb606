/*
 * Runnable that calls restoreWindowState(false) on its controller; ShowDesktopTask makes the same
 * call with true.
 */
package feature.desktop;

class HideDesktopTask implements Runnable {
    final DesktopWindowController controller;

    HideDesktopTask(DesktopWindowController desktopWindowController) {
        this.controller = desktopWindowController;
    }

    @Override
    public void run() {
        this.controller.restoreWindowState(false);
    }
}
