package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientApp;
import jclient.ClientApp2;
import jclient.TradingWindow;
import jclient.action.ActionSource;

import trader.action.Action2;
import trader.common.tag.ActionGroup;
import trader.tab.TabModel;

/**
 * The page item of the main menu: opens a new window of pages beside the one the menu acts on
 * (same size, a little offset), registered with the application's frames.
 */
class PageAction extends Action2 {
    final ClientApp client;
    final ActionSource<? extends TabModel> tab;

    PageAction(ActionGroup group, ClientApp client, ActionSource<? extends TabModel> tab) {
        super(group);
        this.client = client;
        this.tab = tab;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // guess: "page" next to "close" (which closes the selected page) opens a new page window
        TradingWindow window = new TradingWindow(getTag().getKey());
        window.setTitle(getTag().getText() + " - " + client.getUserName());
        TabModel current = tab.get();
        if (current != null) {
            window.setBounds(current.getX() + 30, current.getY() + 30, current.getWidth(), current.getHeight());
        } else {
            window.setSize(800, 600);
        }
        ClientApp2.initFrame(window);
        window.setVisible(true);
    }
}
