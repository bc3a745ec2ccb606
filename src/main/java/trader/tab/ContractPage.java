/*
 * Lets a tab ask each of its pages for the contracts it subscribes to, with every page appending
 * into one shared raw Vector that the caller passes in.
 */
package trader.tab;

import java.util.Vector;

/**
 * A page of a tab (the model of one of its tables) whose rows show contracts: it adds the
 * contracts it subscribes to (those of its quote rows) to the list, so the tab can tell them all.
 */
public interface ContractPage {

    @SuppressWarnings("rawtypes")
    void collectEcs(Vector contracts);
}
