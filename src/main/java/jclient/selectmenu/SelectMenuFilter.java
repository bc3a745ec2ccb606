/*
 * Lets a contract selection menu ask, entry by entry, whether an order's security type and a
 * symbol may be offered.
 */
package jclient.selectmenu;

import jfix.SecType;

/**
 * Decides which entries a contract selection menu offers: the security types an order may be made
 * for and the symbols that may be picked.
 */
public interface SelectMenuFilter {

    boolean acceptsOrder(SecType secType);

    boolean acceptsSymbol(String symbol);
}
