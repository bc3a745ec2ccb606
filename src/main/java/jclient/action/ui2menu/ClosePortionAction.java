/*
 * Menu action that hands its ClosePortionMenu to runClosePortion without a percentage.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

/**
 * The close-portion menu's item that closes the user is asked for the percentage.
 */
final class ClosePortionAction extends Action2 {
    final ClosePortionMenu menu;

    ClosePortionAction(ClosePortionMenu menu, ActionGroup group) {
        super(group);
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Null leaves the amount unset, unlike the remainder and selected actions, which both pass
        // 100.
        ClosePortionMenu.runClosePortion(menu, null);
    }
}
