/*
 * Action that hands the client to MenuCommands.handleSettings when performed; the main menu adds
 * it as the configure entry.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientApp;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

final class SettingsAction extends Action2 {
    final ClientApp client;

    SettingsAction(ActionGroup group, ClientApp client) {
        super(group);
        this.client = client;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        MenuCommands.handleSettings(client);
    }
}
