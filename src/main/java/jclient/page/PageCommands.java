/*
 * Seven constants without state, each one a command that a page receives from its menu.
 */
package jclient.page;

/** The commands a trading window's page menu items send to the page. */
public enum PageCommands {
    TICKER,
    COPY_TICKER,
    PASTE_TICKER,
    EXTRA,
    APPLY_SETTINGS,
    FIRST_ITEM,
    SECOND_ITEM
}
