/*
 * Menu action that calls runClosePortion for its menu with the fixed value 100.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

/**
 * The close-portion menu's item that closes all of the selected positions.
 */
final class CloseSelectedAction extends Action2 {
    final ClosePortionMenu menu;

    CloseSelectedAction(ClosePortionMenu menu, ActionGroup group) {
        super(group);
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // This is the same call CloseRemainderAction makes; the two actions differ only in their
        // group.
        ClosePortionMenu.runClosePortion(menu, Integer.valueOf(100));
    }
}
