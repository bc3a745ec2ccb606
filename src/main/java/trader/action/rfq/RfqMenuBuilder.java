package trader.action.rfq;

import trader.common.tag.ActionGroup;

/**
 * Builds the request-for-quote menu of the ticker menu. No request-for-quote action exists in
 * the program yet, so the menu starts without items and stays hidden until one is added.
 */
public class RfqMenuBuilder {

    /** The menu's label key; its text comes from the language files (the key where none). */
    private static final ActionGroup LABEL = new ActionGroup("RFQ");

    public RfqMenu build() {
        RfqMenu menu = new RfqMenu(LABEL);
        menu.refresh();
        return menu;
    }
}
