/*
 * Menu action that calls ClosePortionMenu.runClosePortion for its menu with the fixed value 100.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

/**
 * The close-portion menu's item that closes what is left of the selected positions.
 */
final class CloseRemainderAction extends Action2 {
    final ClosePortionMenu menu;

    CloseRemainderAction(ClosePortionMenu menu, ActionGroup group) {
        super(group);
        this.menu = menu;
    }

    // guess: the remainder is all that is left of the positions (100 %)
    @Override
    public void actionPerformed(ActionEvent event) {
        // This passes the same 100 as CloseSelectedAction, so both items end in the same call.
        ClosePortionMenu.runClosePortion(menu, Integer.valueOf(100));
    }
}
