/*
 * Builds the context menu entries for one tool bar item. The only entry switches the item's chart
 * action off and reloads the tool bar so that the item disappears from it.
 */
package com.ib.chart.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import cybezo.settings.ChartToolbarItem;

import ji18n.Language;

/**
 * The menu entries of one item of the chart tool bar: taking it off the tool bar.
 */
class ToolbarItemActions {
    private final ChartToolBar toolbar;
    private final ChartToolbarItem item;

    ToolbarItemActions(ChartToolBar toolbar, ChartToolbarItem item) {
        this.toolbar = toolbar;
        this.item = item;
    }

    List<JMenuItem> getItems() {
        // A new list and new menu items are built on every call, so each popup gets its own items
        // and listeners.
        List<JMenuItem> items = new ArrayList<JMenuItem>();
        JMenuItem hide = new JMenuItem(Language.get("Remove_from_toolbar"));
        hide.addActionListener(e -> {
            item.setChartActionEnabled(false);
            // The reload comes after the action is disabled, so the rebuilt tool bar no longer
            // shows the item.
            toolbar.reload();
        });
        items.add(hide);
        return items;
    }
}
