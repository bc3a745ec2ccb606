/*
 * Menu action that opens a new editable page in the window given by its ActionSource. When that
 * window is not a TradingWindow, a new TradingWindow is first created, placed and shown. The page
 * is named from the tag text and the page count, and it is opened through the application's page
 * manager.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientApp;
import jclient.ClientApp2;
import jclient.PageTableModel;
import jclient.TradingWindow;
import jclient.action.ActionSource;

import trader.action.Action2;
import trader.common.tag.ActionGroup;
import trader.tab.OpenMode;
import trader.tab.TabModel;

import belvalio.MainContent;
import jcolumn.LayoutFactory;
import jtable.layout.ActiveOrdersMode;

/**
 * The page item of the main menu: opens a new page (an editable page of tickers) as a tab of the
 * window the menu acts on; a window that holds no pages gets a new window of pages beside it.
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
        // The source is read when the item is chosen, so the action follows the window the menu
        // acts on at that moment.
        TabModel window = tab.get();
        // A null window also takes this branch, since instanceof is false for null.
        if (!(window instanceof TradingWindow)) {
            TabModel current = window;
            // The new window is named by the tag key and titled with the tag text, a dash and the
            // user name.
            window = new TradingWindow(getTag().getKey());
            window.takeSlot(null);
            window.setTitle(getTag().getText() + " - " + client.getUserName());
            if (current != null) {
                // The new window is offset 30 pixels right and down and keeps the old size; a
                // window at (100, 50) gives one at (130, 80), and with no old window the size is
                // 800 by 600.
                window.setBounds(current.getX() + 30, current.getY() + 30, current.getWidth(), current.getHeight());
            } else {
                window.setSize(800, 600);
            }
            // initFrame runs before setVisible, so the window is set up before it is shown.
            ClientApp2.initFrame(window);
            window.setVisible(true);
        }
        PageTableModel page = new PageTableModel(LayoutFactory.forName(null), ActiveOrdersMode.DEFAULT, true);
        // The number is the page count before opening plus one; with 3 pages open, the new page's
        // name ends in 4.
        page.setPageName(getTag().getText() + " " + (client.getPageManager().getPageCount() + 1));
        client.getPageManager().openPage(page, window, new MainContent(), OpenMode.DEFAULT);
    }
}
