/*
 * Keeps an enabled flag for a button that may not exist yet: attach applies the stored flag, and
 * setAvailable stores the flag and applies it to any attached button.
 */
package jclient.popup;

import javax.swing.JButton;

/**
 * A button of a popup's button bar (PopupMenuManager.addPopupButton) whose availability the popup
 * sets for the selected row: an unavailable button is disabled. The availability set before the
 * button is attached is kept for it.
 */
public class PopupButton {

    private JButton m_button;
    /**
     * Starts true, so a button attached with no earlier setAvailable call is enabled.
     */
    private boolean m_available = true;

    void attach(JButton button) {
        m_button = button;
        button.setEnabled(m_available);
    }

    public void setAvailable(boolean available) {
        m_available = available;
        if (m_button != null) {
            m_button.setEnabled(available);
        }
    }
}
