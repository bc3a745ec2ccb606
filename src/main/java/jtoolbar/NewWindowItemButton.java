/*
 * Only a constructor: ItemButton builds the main button from the config, text, tooltip and page
 * and the menu button from the sub-items, and ToolbarButton places them centre and east.
 */
package jtoolbar;

import jclient.page.Page;

import trader.common.ButtonConfig;
import trader.tab.TickerType;

/**
 * Toolbar button of the new-window item: opens a new window with the page, and lists the other
 * kinds of window under its arrow.
 */
public class NewWindowItemButton extends ToolbarButton {

    public NewWindowItemButton(ToolbarContext context, TickerType type, ButtonConfig data, String text, String tooltip,
            ToolbarSubItem[] subItems, Page page) {
        super(ItemButton.createMainButton(context, type, data, text, tooltip, page),
                ItemButton.createMenuButton(context, type, subItems));
    }
}
