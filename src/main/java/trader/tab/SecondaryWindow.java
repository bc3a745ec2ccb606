/*
 * Frame shown beside a tab frame; isActivated reports Window.isActive, which is also true when the
 * focused window is one that this frame owns.
 */
package trader.tab;

import javax.swing.JFrame;

/**
 * A window shown beside a tab frame or desktop window (e.g. a detached part of it), whose
 * activation its sidecars follow.
 */
public class SecondaryWindow extends JFrame {
    private static final long serialVersionUID = 1L;

    public SecondaryWindow(String title) {
        super(title);
    }

    /** Whether the window is the active one. */
    public boolean isActivated() {
        return isActive();
    }
}
