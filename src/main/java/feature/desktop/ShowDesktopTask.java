/*
 * Runnable that calls restoreWindowState(true) on its controller; HideDesktopTask passes false.
 */
package feature.desktop;

class ShowDesktopTask implements Runnable {
    final DesktopWindowController controller;

    ShowDesktopTask(DesktopWindowController desktopWindowController) {
        this.controller = desktopWindowController;
    }

    @Override
    public void run() {
        this.controller.restoreWindowState(true);
    }
}
