/*
 * Menu action that flips the desktop state found for its menu, then asks the menu to refresh so
 * the item's label matches the new setting.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import feature.desktop.DesktopState;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

/**
 * The desktop item of the main menu: switches the desktop of the window the menu sits in on or off.
 * Its label tells whether the desktop is active (MainMenu.updateWindowAction).
 */
class WindowAction extends Action2 {
    final MainMenu menu;

    WindowAction(MainMenu menu, ActionGroup group) {
        super(group);
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        DesktopState desktop = MainMenu.desktopStateOf(menu);
        // When the menu has no desktop state, nothing is toggled or refreshed.
        if (desktop != null) {
            desktop.setActive(!desktop.isActive());
            menu.refreshState();
        }
    }
}
