/*
 * Stateless handler that ActionMenu returns from getSelectionHandler and getMenuHandler. Every
 * method ends in the menu's refreshState, whatever event it gets. A menu that needs a different
 * reaction returns another handler from those overridable getters.
 */
package jclient.action;

import feature.selector.SelectionEvent;
import feature.selector.SelectorEvent;

/**
 * How a menu follows the features: a change of the feature selection (SelectionEvent) or of the
 * enabled features (SelectorEvent) brings the menu's items up to date (ActionMenu.refreshState).
 */
public class MenuHandler {

    /**
     * The single shared instance; it holds no state, so menus in different windows can share it
     * without affecting one another.
     */
    static final MenuHandler INSTANCE = new MenuHandler();

    /** A feature was selected or deselected. */
    public void apply(ActionMenu menu, SelectionEvent event) {
        menu.refreshState();
    }

    /** The menu's state without a selection event (the menu ignores which feature changed). */
    public void applyDefault(ActionMenu menu) {
        menu.refreshState();
    }

    /** The enabled features changed; the menu is only told that it should refresh. */
    public void handleMenu(ActionMenu menu) {
        menu.refreshState();
    }

    /** The enabled features changed, as the event tells. */
    public void handleEvent(ActionMenu menu, SelectorEvent event) {
        menu.refreshState();
    }
}
