package jtoolbar;

import java.awt.Component;

import jclient.page.Page;

import trader.tab.TickerType;

/**
 * The window a toolbar is built for: it knows the components already made for its items and
 * opens the pages the items stand for.
 */
public interface ToolbarContext {

    /** The component made for the item in this window, or null. */
    Component findComponent(ToolbarItem item);

    /** Opens the page for the given kind of ticker. */
    void openPage(Page page, TickerType type);
}
