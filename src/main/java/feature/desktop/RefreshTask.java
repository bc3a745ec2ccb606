/*
 * Runnable that calls DesktopController.refresh for its controller, so a refresh can be posted as
 * a task.
 */
package feature.desktop;

class RefreshTask implements Runnable {
    final DesktopController controller;

    RefreshTask(DesktopController desktopController) {
        this.controller = desktopController;
    }

    @Override
    public void run() {
        DesktopController.refresh(this.controller);
    }
}
