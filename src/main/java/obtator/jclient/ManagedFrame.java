/*
 * Abstract base for the application's top-level windows. Subclasses answer what the window layout
 * asks about placement, saving and docking. The constructor only sets the title and passes the
 * frame to ClientApp2.initFrame.
 */
package obtator.jclient;

import javax.swing.JFrame;

import jclient.ClientApp2;

import obtator.desktop.DesktopView;

/**
 * A top-level frame of the application whose place the window layout manages: it says whether it
 * stays on top, is reopened on the next start, under which key its state is saved, whether it can
 * be docked into the desktop, and which desktop view shows it. It gets the application's icon.
 */
public abstract class ManagedFrame extends JFrame {
    private static final long serialVersionUID = 1L;

    protected ManagedFrame(String title) {
        super(title);
        // Runs before any subclass constructor body, so subclass fields are still unset when
        // initFrame receives the frame.
        ClientApp2.initFrame(this);
    }

    /** Whether the frame stays above the other windows. */
    public abstract boolean onTop();

    /** Whether the frame is reopened from the saved layout on the next start. */
    public abstract boolean isRestorable();

    /** The key the frame's state is saved under; null when it is not saved. */
    public abstract String getStateKey();

    /** The desktop view that shows the frame inside the desktop; null when it stands alone. */
    public abstract DesktopView getDesktopView();

    /** The name of the frame in the window layout. */
    public abstract String getFrameName();

    /** The frame's state (normal or iconified), as Frame.getState() gives it. */
    public abstract int getFrameState();

    /**
     * Whether the frame is iconified at the moment.
     */
    public abstract boolean isIconified();

    /** Whether the frame can be docked into the desktop. */
    public abstract boolean isDockable();

    /** The id of this frame among the frames of its kind. */
    public abstract String getFrameId();
}
