package obtator.desktop;

import java.awt.Component;

import javax.swing.RootPaneContainer;

/**
 * A view that the desktop shows in place of a window of its own (an inner frame of the
 * desktop); like a window it has a root pane and a focus owner.
 */
public interface DesktopView extends RootPaneContainer {

    /** The component of this view that has the keyboard focus, or null. */
    Component getFocusOwner();
}
