/*
 * Builds a menu with two page-command items, each added with the SECONDARY_ITEM icon. Its enabled
 * state is refreshed by a SecondaryMenuUpdater before the base update, and selector events hand
 * the whole menu to the menu handler.
 */
package jclient.action.ui2menu;

import feature.selector.IconRegistry;
import feature.selector.SelectorEvent;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import jclient.TradingWindow;
import jclient.action.ActionMenu;
import jclient.page.PageCommands;
import jclient.popup.PopupItems;

import trader.common.IconResources;
import trader.common.tag.LabelKeys;

public class SecondaryMenu extends ActionMenu {
    /**
     * Field initializers build both items, so they exist from construction, before buildMenu adds
     * them; the getters return these same instances.
     */
    private final JMenuItem firstItem = createFirstItem();
    private final JMenuItem secondItem = createSecondItem();

    private SecondaryItemsUpdater stateUpdater = new SecondaryMenuUpdater(this);

    public JMenuItem getFirstItem() {
        return firstItem;
    }

    public JMenuItem getSecondItem() {
        return secondItem;
    }

    public SecondaryMenu(TradingWindow client) {
        super(client, LabelKeys.SECONDARY_MENU);
    }

    @Override
    public void buildMenu() {
        super.buildMenu();
        add(PopupItems.wrap(firstItem, IconRegistry.SECONDARY_ITEM));
        add(PopupItems.wrap(secondItem, IconRegistry.SECONDARY_ITEM));
    }

    @Override
    public Icon getIcon() {
        return IconResources.SECONDARY_MENU.getIcon();
    }

    @Override
    public void updateState() {
        stateUpdater.update(getApp());
        super.updateState();
    }

    @Override
    public void onEvent(SelectorEvent event) {
        getMenuHandler().handleMenu(this);
    }

    /**
     * Because this factory is public and static, the same command item can be built outside this
     * menu.
     */
    public static JMenuItem createFirstItem() {
        return TradingWindow.createCommandItem(
                LabelKeys.FIRST_ITEM, PageCommands.FIRST_ITEM);
    }

    public static JMenuItem createSecondItem() {
        return TradingWindow.createCommandItem(
                LabelKeys.SECOND_ITEM, PageCommands.SECOND_ITEM);
    }
}
