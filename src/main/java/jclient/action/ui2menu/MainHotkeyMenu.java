/*
 * HotkeyMenu whose constructor fills it once, in order, with the page menu, the fundamentals menu,
 * the thumbnail item and the open-container item, and then registers the hotkeys. pageTypes and
 * openFundamentalsActions are inherited from the HotkeyMenu base.
 */
package jclient.action.ui2menu;

import pelbetec.HotkeyMenu;

/**
 * The window menu of the main menu when the session hands out a hotkey manager
 * (HotkeyMenu.isSupported(); otherwise MainMenu uses pelbetec.SimpleHotkeyMenu): the items of the
 * plain window menu (the calendar pages, the fundamentals and the thumbnail chart), the
 * open-container item, and the menu's hotkeys registered, which the plain menu goes without.
 */
class MainHotkeyMenu extends HotkeyMenu {
    private static final long serialVersionUID = 1L;

    /** The window menu is built on its own; the main menu that shows it is not consulted. */
    MainHotkeyMenu(MainMenu menu, String name) {
        super(name);
        add(createPageMenu(pageTypes));
        add(createFundamentalsMenu(openFundamentalsActions));
        add(createThumbnailItem());
        addOpenContainerItem();
        // Hotkeys are registered last, once all the items have been added.
        registerHotkeys();
    }

    /** As in the plain window menu, the items have no state of their own to refresh. */
    @Override
    protected void onShow() {
    }
}
