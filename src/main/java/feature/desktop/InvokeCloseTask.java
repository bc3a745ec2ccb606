/*
 * Runnable wrapper around DesktopController.close(), so the close can be posted as a task.
 */
package feature.desktop;

class InvokeCloseTask implements Runnable {
    final DesktopController controller;

    InvokeCloseTask(DesktopController desktopController) {
        this.controller = desktopController;
    }

    @Override
    public void run() {
        this.controller.close();
    }
}
