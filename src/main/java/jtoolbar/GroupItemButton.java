/*
 * Toolbar button with no main button: the arrow from ItemButton.createMenuButton is the whole
 * button. It carries the item's text, tooltip and icon, so a click only opens the sub-item list.
 */
package jtoolbar;

import trader.common.ButtonConfig;
import trader.tab.TickerType;

/**
 * Toolbar button of an item whose sub-items are grouped under it: the button itself opens the
 * list of their pages.
 */
public class GroupItemButton extends ToolbarButton {
    private final ToolbarItem item;

    public GroupItemButton(ToolbarItem item, ToolbarContext context, TickerType type, ButtonConfig data, String text,
            String tooltip, ToolbarSubItem[] subItems) {
        super(null, ItemButton.createMenuButton(context, type, subItems));
        this.item = item;
        getMenuButton().setText(text);
        getMenuButton().setToolTipText(tooltip);
        // A null ButtonConfig leaves the button without an icon.
        if (data != null) {
            getMenuButton().setIcon(data.getIcon());
        }
    }

    public ToolbarItem getItem() {
        return item;
    }
}
