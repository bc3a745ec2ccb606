/*
 * Menu listener for a desktop controller. OK records the confirmation and, when the controller
 * reports that it should close, closes it on the event thread through CloseFrameTask. Cancel does
 * nothing.
 */
package feature.desktop;

import jutils.UiUtils;

import feature.selector.menu.MenuActionListener;

class MenuCallback implements MenuActionListener {
    final DesktopController controller;

    MenuCallback(DesktopController desktopController) {
        this.controller = desktopController;
    }

    @Override
    public void onOK() {
        DesktopController.setConfirmed(this.controller, true);
        if (DesktopController.shouldClose(this.controller))
            UiUtils.runOnEdt(new CloseFrameTask(this));
    }

    @Override
    public void onCancel() {
    }
}
