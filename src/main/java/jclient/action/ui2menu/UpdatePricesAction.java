/*
 * Action that asks the price handler of the menu's client window to update prices each time it is
 * performed.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

class UpdatePricesAction extends Action2 {
    final MenuCommands menu;

    UpdatePricesAction(MenuCommands menu, ActionGroup group) {
        super(group);
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        menu.getClientWindow().getPriceHandler().onUpdatePrices();
    }
}
