/*
 * Defines a toolbar item on a settings page: its button data, a toggle state, rules that depend on
 * the page's selector for choosing or removing it, and flags for standalone and restricted items.
 */
package feature.configure.data_holders;

import feature.selector.ItemSelector;

import trader.common.ButtonConfig;

/**
 * An item the user configures on a toolbar settings page: its button, whether it is toggled on,
 * and whether the page's selector lets it be chosen or removed.
 */
public interface ConfigurableItem {
    ButtonConfig getData();

    boolean isToggled();

    void toggle();

    boolean isSelectable(ItemSelector selector);

    boolean isRemovable(ItemSelector selector);

    /** Whether the item stands on its own (not one of a group's items). */
    boolean isStandalone();

    /** Whether the user's permissions keep the item off the toolbar. */
    boolean isRestricted();
}
