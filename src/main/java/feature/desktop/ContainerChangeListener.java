package feature.desktop;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

class ContainerChangeListener implements ContainerListener {
    final DesktopWindowController controller;

    ContainerChangeListener(DesktopWindowController desktopWindowController) {
        this.controller = desktopWindowController;
    }

    @Override
    public void componentRemoved(ContainerEvent containerevent) {
        // The layout is refreshed first. Then the shared component listener is attached to each
        // added child and detached from each removed one.
        this.controller.refreshLayout();
        containerevent.getChild().removeComponentListener(DesktopWindowController.getComponentListener(this.controller));
    }

    @Override
    public void componentAdded(ContainerEvent containerevent) {
        this.controller.refreshLayout();
        containerevent.getChild().addComponentListener(DesktopWindowController.getComponentListener(this.controller));
    }
}
