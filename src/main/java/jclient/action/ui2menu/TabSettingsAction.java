/*
 * Menu action that reads its window source at click time and hands that window, with the client
 * singleton, to MainMenu.saveSettingsFor, which does all the saving.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientApp;
import jclient.action.ActionSource;

import trader.action.Action2;
import trader.common.tag.ActionGroup;
import trader.tab.TabModel;

/**
 * The settings item of the main menu: saves the user's settings to an .xml file the user picks
 * (the window the menu acts on is the parent of the file dialog).
 */
class TabSettingsAction extends Action2 {
    final ActionSource<? extends TabModel> tab;

    TabSettingsAction(ActionGroup group, ActionSource<? extends TabModel> tab) {
        super(group);
        this.tab = tab;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        MainMenu.saveSettingsFor(ClientApp.getInstance(), tab.get());
    }
}
