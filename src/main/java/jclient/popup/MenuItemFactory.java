/*
 * Static helpers for ticker menus. withIcon tags an item with a feature, both as a client property
 * and through a SelectorListener. populate builds the trade submenu and adds the ticket items only
 * where the context can create orders. install adds the bar buttons through PopupMenuManager: buy
 * and sell only close the menu, while chart, book and time and sales also mark their feature. Each
 * button wraps its hotkey action in an AlertMenuItem bound to the given hotkey manager.
 */
package jclient.popup;

import javax.swing.JButton;
import javax.swing.JMenuItem;

import feature.selector.IconRegistry;

import jclient.ClientApp;
import jclient.action.SelectorListener;

import jutils.Icons;

import pelbetec.BookTraderAction;
import pelbetec.BuyAction;
import pelbetec.CancelAction;
import pelbetec.CreateBuyTicketAction;
import pelbetec.CreateSellTicketAction;
import pelbetec.DeactivateAction;
import pelbetec.DuplicateOrderAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.NewChartAction;
import pelbetec.SellAction;
import pelbetec.TimeAndSalesAction;
import pelbetec.selection.Context;

import trader.action.AlertMenuItem;

import veldaren.LabeledMenu;

/**
 * Makes the items of the ticker menu: items that open a feature (marked with the feature's icon and
 * marking the feature in the selection bar when used), the trade menu and the buttons of the menu's
 * button bar.
 */
public final class MenuItemFactory {

    private MenuItemFactory() {
    }

    /** Gives the item the feature's icon; using it marks the feature in the selection bar. */
    public static <T extends JMenuItem> T withIcon(T item, IconRegistry feature) {
        // A null item is returned unchanged, with nothing added.
        if (item != null) {
            item.setIcon(Icons.ITEM); // guess: no art names the features' icons: one placeholder
            // Stored under the IconRegistry class as key, so getClientProperty(IconRegistry.class)
            // reads the feature back.
            item.putClientProperty(IconRegistry.class, feature);
            // Each call adds another listener that runs beside the item's own action, so tagging
            // an item twice marks the feature twice.
            item.addActionListener(new SelectorListener(ClientApp.getInstance(), feature));
        }
        return item;
    }

    /** Fills the trade menu with the order commands the context allows. */
    public static LabeledMenu populate(LabeledMenu menu, HotkeyMgr mgr, Context context) {
        menu.add(new BuyAction().createMenuItem(mgr));
        menu.add(new SellAction().createMenuItem(mgr));
        // Without order creation the menu is buy, sell, separator, duplicate, cancel, deactivate;
        // with it the two ticket items sit between two separators.
        if (context.canCreateOrders()) {
            menu.addSeparator();
            menu.add(new CreateBuyTicketAction().createMenuItem(mgr));
            menu.add(new CreateSellTicketAction().createMenuItem(mgr));
        }
        menu.addSeparator();
        menu.add(new DuplicateOrderAction().createMenuItem(mgr));
        menu.add(new CancelAction().createMenuItem(mgr));
        menu.add(new DeactivateAction().createMenuItem(mgr));
        return menu;
    }

    /** Puts the buttons of the menu's bar: buy and sell where orders can be made, then chart, book and time and sales. */
    public static void install(PopupMenuManager bar, HotkeyMgr mgr, Context context) {
        // The buttons come in this order: buy, sell, chart, book, time and sales. Book and time
        // and sales are always added.
        if (context.canShowTradeMenu()) {
            bar.addButton(button(mgr, new BuyAction()));
            bar.addButton(button(mgr, new SellAction()));
        }
        if (context.canShowChartsMenus()) {
            bar.addFeatureButton(button(mgr, new NewChartAction()), IconRegistry.CHART);
        }
        bar.addFeatureButton(button(mgr, new BookTraderAction()), IconRegistry.BOOK);
        bar.addFeatureButton(button(mgr, new TimeAndSalesAction()), IconRegistry.TIME_AND_SALES);
    }

    private static JButton button(HotkeyMgr mgr, HotkeyAction action) {
        JButton button = new JButton(new AlertMenuItem(mgr, action));
        // Not focusable, so pressing a button does not take keyboard focus.
        button.setFocusable(false);
        return button;
    }
}
