/*
 * Calls UpdatingMenu.refreshMenu for its owner each time the menu is selected; other menu events
 * keep MenuListener2's handling.
 */
package veldaren;

import javax.swing.event.MenuEvent;

class MenuSelectionListener extends MenuListener2 {

    final UpdatingMenu menuOwner;

    MenuSelectionListener(UpdatingMenu menu) {
        super();
        this.menuOwner = menu;
    }

    @Override
    public void menuSelected(MenuEvent event) {
        UpdatingMenu.refreshMenu(menuOwner);
    }
}
