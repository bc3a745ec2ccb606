/*
 * Builds a toolbar button from two parts handed to ToolbarButton. The main JButton's action opens
 * the item's page through the ToolbarContext. The optional arrow button's popup menu opens each
 * sub-item's page. GroupItemButton reuses the static builders, and every page they open gets the
 * same TickerType.
 */
package jtoolbar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.page.Page;

import trader.common.ButtonConfig;
import trader.tab.TickerType;

/**
 * Toolbar button of an item: a click opens the item's page; with sub-items, an arrow beside it
 * lists their pages.
 */
public class ItemButton extends ToolbarButton {
    private final ToolbarItem item;

    public ItemButton(ToolbarItem item, ToolbarContext context, TickerType type, ButtonConfig data, String text,
            String tooltip, ToolbarSubItem[] subItems, Page page) {
        super(createMainButton(context, type, data, text, tooltip, page), createMenuButton(context, type, subItems));
        this.item = item;
    }

    public ToolbarItem getItem() {
        return item;
    }

    public static AbstractButton createMainButton(ToolbarContext context, TickerType type, ButtonConfig data, String text,
            String tooltip, Page page) {
        JButton button = new JButton(new AbstractAction(text, data != null ? data.getIcon() : null) {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A null page gives a button that does nothing when clicked.
                if (page != null) {
                    context.openPage(page, type);
                }
            }
        });
        button.setToolTipText(tooltip);
        // Not focusable, so clicking it does not take keyboard focus away from the focused
        // component.
        button.setFocusable(false);
        return button;
    }

    public static AbstractButton createMenuButton(ToolbarContext context, TickerType type, ToolbarSubItem[] subItems) {
        // No sub-items means null, so no arrow button is made.
        if (subItems == null || subItems.length == 0) {
            return null;
        }
        JPopupMenu menu = new JPopupMenu();
        for (ToolbarSubItem sub : subItems) {
            JMenuItem menuItem = new JMenuItem(sub.getText());
            // Each listener captures its own sub, so every entry opens its own page.
            menuItem.addActionListener(e -> context.openPage(sub.getPage(), type));
            menu.add(menuItem);
        }
        JButton arrow = new JButton("\u25BE");
        arrow.setFocusable(false);
        // The popup is placed at the arrow's left edge, just below it, with y equal to the arrow's
        // height.
        arrow.addActionListener(e -> menu.show(arrow, 0, arrow.getHeight()));
        return arrow;
    }
}
