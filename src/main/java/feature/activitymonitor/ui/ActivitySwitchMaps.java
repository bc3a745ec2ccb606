/*
 * Holds a table from ContractFieldTag ordinals to case numbers, filled once when the class loads,
 * so that a switch can branch on tags by number.
 */
package feature.activitymonitor.ui;

import jclient.ContractFieldTag;

/**
 * Ordinal maps used by switches over the activity monitor's enums.
 */
class ActivitySwitchMaps {
    /**
     * Indexed by ordinal, and 0 means no case. Cases 1 to 4 are the tags a combo leg leaves out,
     * since its group row already shows them.
     */
    // guess: a leg shows its asset class and details; the ticker and exchanges are the group's
    static final int[] contractFieldTag = new int[ContractFieldTag.values().length];

    static {
        // The array is sized to the enum, so every tag not listed here keeps its default 0, the
        // no-case value. For example, contractFieldTag[TICKER.ordinal()] is 1.
        contractFieldTag[ContractFieldTag.TICKER.ordinal()] = 1;
        contractFieldTag[ContractFieldTag.CONTRACT_EDITOR_TICKER.ordinal()] = 2;
        contractFieldTag[ContractFieldTag.DIRECTED_EXCHANGE.ordinal()] = 3;
        contractFieldTag[ContractFieldTag.LISTING_EXCHANGE.ordinal()] = 4;
    }
}
