/*
 * Applies a saved lock setting to the controller's desktop state, then attaches the controller's
 * settings listener to that state and copies the resulting lock flag into the controller. The
 * initial value is set before the listener is attached.
 */
package feature.desktop;

import belvalio.CheckBoxConfiguration;

class ApplyCheckBoxTask implements Runnable {
    final CheckBoxConfiguration config;

    final DesktopWindowController controller;

    ApplyCheckBoxTask(DesktopWindowController desktopWindowController, CheckBoxConfiguration config) {
        this.controller = desktopWindowController;
        this.config = config;
    }

    @Override
    public void run() {
        boolean bool = DesktopContainer.altFlow;
        // With no configuration, and altFlow clear, the desktop starts locked; otherwise the
        // configuration's value decides.
        DesktopWindowController.getDesktop(this.controller).getState().setLocked((this.config == null) && !bool
                ? true
                : this.config.getValue());
        DesktopWindowController.getDesktop(this.controller).getState().addListener(DesktopWindowController.getSettingsListener(this.controller));
        // The flag is read back from the state rather than from the configuration, so the
        // controller matches what the state holds.
        DesktopWindowController.setLockedState(this.controller, DesktopWindowController.getDesktop(this.controller).getState().isLocked());
    }
}
