/*
 * Builds an IntroDialog on each run and makes it visible. Its text and title come from the
 * UI2_menu_intro_txt and UI2_menu_intro_title ActionGroup lookups, and null is passed as the last
 * argument.
 */
package jclient.action.ui2menu;

import jclient.ClientApp;

import trader.common.tag.ActionGroup;

final class IntroDialogTask implements Runnable {
    final ClientApp session;

    IntroDialogTask(ClientApp session) {
        this.session = session;
    }

    @Override
    public void run() {
        new IntroDialog(session,
                               new ActionGroup(
                                       "UI2_menu_intro_txt").getText(),
                               new ActionGroup(
                                       "UI2_menu_intro_title").getText(),
                               null).setVisible(true);
    }
}
