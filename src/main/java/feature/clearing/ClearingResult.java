/*
 * One choice of an order; ClearingEntry.find matches getAccount with equals and getClearing with
 * ==.
 */
package feature.clearing;

import norrivio.attribs.Clearing;

/**
 * One clearing choice of an order (a ClearingEntry lists them): the clearing account and where
 * the order is cleared.
 */
public interface ClearingResult {
    /** @return the clearing account of the choice; empty for none */
    String getAccount();

    Clearing getClearing();

    /** @return true for the choice an order gets when none is picked */
    boolean isDefault();
}
