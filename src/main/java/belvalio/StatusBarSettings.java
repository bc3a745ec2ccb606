/*
 * Two independent flags with plain getters and setters. Both fields are initialised to true, so a
 * newly built object has tool and window buttons on.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Saved settings of the main window's status bar: whether it shows the tool buttons on the left
 * and the window buttons on the right. Both are shown until the user turns them off.
 */
public class StatusBarSettings implements DontObfuscate {
    private boolean m_showToolButtons = true;
    private boolean m_showWindowButtons = true;

    public boolean showToolButtons() {
        return m_showToolButtons;
    }

    /**
     * Only overwrites the flag; nothing is notified of the change here.
     */
    public void setShowToolButtons(boolean show) {
        m_showToolButtons = show;
    }

    public boolean showWindowButtons() {
        return m_showWindowButtons;
    }

    public void setShowWindowButtons(boolean show) {
        m_showWindowButtons = show;
    }
}
