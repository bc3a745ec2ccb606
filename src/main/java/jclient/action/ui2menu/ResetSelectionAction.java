/*
 * Action that selects the reset selector through MenuCommands and then hides the client window's
 * selector.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import feature.selector.IconRegistry;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

class ResetSelectionAction extends Action2 {
    final MenuCommands menu;

    ResetSelectionAction(MenuCommands menu, ActionGroup group) {
        super(group);
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        MenuCommands.selectFor(menu, IconRegistry.RESET);
        menu.getClientWindow().setSelectorShown(false);
    }
}
