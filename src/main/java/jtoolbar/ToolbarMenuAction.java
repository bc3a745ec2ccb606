package jtoolbar;

import trader.tab.TickerType;

/**
 * What a {@link ToolbarMenuButton} does when its caption is clicked.
 */
public interface ToolbarMenuAction {

    /**
     * @param button the button clicked
     * @param type the page the user works in, or null
     * @param context the toolbar the button belongs to, or null
     */
    void perform(ToolbarMenuButton button, TickerType type, ToolbarContext context);
}
