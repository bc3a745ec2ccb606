/*
 * A single flag that starts true, which allowsTabTransfer reports and setTabTransfer overwrites
 * with no other effect.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Saved settings of the window tabs: whether a tab may be dragged out of its window (torn off
 * into a window of its own) or into another window. Allowed until the user turns it off.
 */
public class TabSettings implements DontObfuscate {
    /**
     * Initialised to true, so a newly built object allows transfers.
     */
    private boolean m_tabTransfer = true;

    public boolean allowsTabTransfer() {
        return m_tabTransfer;
    }

    public void setTabTransfer(boolean tabTransfer) {
        m_tabTransfer = tabTransfer;
    }
}
