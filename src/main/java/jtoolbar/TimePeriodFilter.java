/*
 * Listens to its own clicks: update stores the item toolbar.getItemAt finds for the opening mouse
 * event and enables the entry only when there is one; a click removes that item.
 */
package jtoolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import ji18n.Language;

/**
 * Context menu entry of the toolbar that takes the item under the mouse off the toolbar; it is
 * enabled only when the menu opened over an item.
 */
class TimePeriodFilter extends JMenuItem implements ActionListener {

    private final JtsToolbar toolbar;
    private ToolbarItem target;

    TimePeriodFilter(JtsToolbar toolbar) {
        super(Language.get("toolbar_remove_item_Txt"));
        this.toolbar = toolbar;
        addActionListener(this);
    }

    /** Takes the item under the mouse of the event that opens the menu. */
    void update(MouseEvent e) {
        target = toolbar.getItemAt(e);
        setEnabled(target != null);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (target != null) {
            toolbar.removeItem(target);
            // Cleared after removing, so a second click before the next update does nothing.
            target = null;
        }
    }
}
