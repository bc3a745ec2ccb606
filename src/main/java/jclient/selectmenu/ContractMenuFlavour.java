/*
 * Names the window a contract selection menu is built for: a chart, an option trader or an option
 * chain.
 */
package jclient.selectmenu;

/**
 * Which window a contract selection menu serves; the menu offers the entries that suit it.
 */
public enum ContractMenuFlavour {
    CHART,
    OPTION_TRADER,
    /** An option chain: a symbol stands for its underlying (a stock, future or index). */
    OPTION_CHAIN
}
