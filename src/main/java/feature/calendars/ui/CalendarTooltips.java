/*
 * Static helpers only, and the private constructor blocks instances; a null tooltip text makes
 * Swing show no tooltip.
 */
package feature.calendars.ui;

import jclient.Contract2;

/**
 * Tooltips of calendar cells.
 */
public final class CalendarTooltips {

    private CalendarTooltips() {
    }

    /** The contract's description; null for no contract. */
    public static String contractTooltip(Contract2 contract) {
        return Contract2.isEmpty(contract) ? null : contract.getDescription();
    }
}
