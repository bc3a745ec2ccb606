/*
 * Tells whether a page of some kind is on screen. It walks each showing window's component tree
 * depth first and stops at the first matching table. The two public checks share isOpen and differ
 * only in the predicate applied to the page's context. A table counts only when its page exists,
 * has a context and is active, and the whole tree is scanned again on every call.
 */
package jclient.page;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import jclient.CustomTable;
import jclient.PageTableModel;

import pelbetec.selection.Context;

/**
 * Whether a page of some kind is open now: a page table on screen in a showing window whose page
 * is of that kind (PageTableModel.getContext()). Trading from the hotkey menus needs a trading
 * page or an order page open (pelbetec.HotkeyMenu.isTradingAllowed).
 */
public final class TradingPages {

    /**
     * No instances are made; every check is static.
     */
    private TradingPages() {
    }

    /** A trading page (Context.isTradingPage()) is open. */
    public static boolean isTradingPageOpen() {
        return isOpen(Context::isTradingPage);
    }

    /** An order entry page (Context.ORDER_ENTRY) is open. */
    public static boolean isOrderPageOpen() {
        return isOpen(context -> context == Context.ORDER_ENTRY);
    }

    private static boolean isOpen(Predicate<Context> kind) {
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && holds(window, kind)) {
                return true;
            }
        }
        return false;
    }

    private static boolean holds(Container container, Predicate<Context> kind) {
        // Recursion reaches tables nested in panels, split panes and scroll panes.
        for (Component component : container.getComponents()) {
            if (component instanceof CustomTable) {
                PageTableModel page = ((CustomTable) component).page();
                // The null checks come first, so the predicate never receives a null context.
                if (page != null && page.getContext() != null && page.isActive() && kind.test(page.getContext())) {
                    return true;
                }
            }
            // A table is itself a Container, so its children are searched when the table did not
            // match.
            if (component instanceof Container && holds((Container) component, kind)) {
                return true;
            }
        }
        return false;
    }
}
