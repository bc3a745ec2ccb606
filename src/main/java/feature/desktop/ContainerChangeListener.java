/*
 * Keeps the controller's layout in step with a container's children. Each add or remove triggers a
 * layout refresh, and the controller's shared component listener is attached to each added child
 * and detached from each removed one.
 */
package feature.desktop;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

class ContainerChangeListener implements ContainerListener {
    final DesktopWindowController controller;

    ContainerChangeListener(DesktopWindowController desktopWindowController) {
        this.controller = desktopWindowController;
    }

    @Override
    public void componentRemoved(ContainerEvent e) {
        this.controller.refreshLayout();
        // Detaching stops a child that has left the container from still reaching the controller
        // through its component events.
        e.getChild().removeComponentListener(DesktopWindowController.getComponentListener(this.controller));
    }

    @Override
    public void componentAdded(ContainerEvent e) {
        this.controller.refreshLayout();
        e.getChild().addComponentListener(DesktopWindowController.getComponentListener(this.controller));
    }
}
