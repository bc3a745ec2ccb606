/*
 * Wraps one alert menu item in a button that has an icon and a tooltip taken from the item's
 * label. Clicking the button shows a one-item popup just below it, and hidePopup closes that
 * popup.
 */
package jclient.popup;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

import trader.action.AlertMenuItem;
import trader.common.ButtonConfig;

/**
 * A button of a popup's button bar that opens a small menu below it holding the item (the alert
 * item of the portfolio popup); the manager hides that menu with its other popups.
 */
public class SubmenuPopupItem {

    private final JButton m_button;
    private final JPopupMenu m_menu = new JPopupMenu();

    public SubmenuPopupItem(AlertMenuItem item, PopupMenuManager manager, ButtonConfig icon) {
        m_button = new JButton(icon.getIcon());
        m_button.setToolTipText(item.getLabel());
        m_menu.add(item.createMenuItem());
        // Using the button's height as y puts the menu's top edge at the button's bottom edge.
        m_button.addActionListener(e -> m_menu.show(m_button, 0, m_button.getHeight()));
    }

    JButton getButton() {
        return m_button;
    }

    void hidePopup() {
        m_menu.setVisible(false);
    }
}
