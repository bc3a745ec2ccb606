/*
 * Holds shared ActionGroup constants for order and page actions; each is built once when the class
 * initializes, and every use shares that instance.
 */
package trader.common.tag;

/**
 * Label keys of the order and page actions. Each key names its text in the translation tables.
 */
public final class TagConfig {
    /**
     * The copy and cut actions each have two keys, one ending in _action and one in _label, so
     * each can be given its own text.
     */
    public static final ActionGroup PAGE_EDIT_COPY_ACTION = new ActionGroup("Page_edit_copy_action");
    public static final ActionGroup PAGE_EDIT_COPY_LABEL = new ActionGroup("Page_edit_copy_label");
    public static final ActionGroup PAGE_EDIT_CUT_ACTION = new ActionGroup("Page_edit_cut_action");
    public static final ActionGroup PAGE_EDIT_CUT_LABEL = new ActionGroup("Page_edit_cut_label");
    /**
     * A third paste key, separate from the _action and _label paste keys below.
     */
    public static final ActionGroup PAGE_EDIT_PASTE = new ActionGroup("Page_edit_paste");
    public static final ActionGroup PAGE_EDIT_PASTE_ACTION = new ActionGroup("Page_edit_paste_action");
    public static final ActionGroup PAGE_EDIT_PASTE_LABEL = new ActionGroup("Page_edit_paste_label");
    public static final ActionGroup PERSISTENT_TICKET = new ActionGroup("Persistent_ticket");
    public static final ActionGroup PORTFOLIOANALYTICS = new ActionGroup("Portfolioanalytics");
    public static final ActionGroup PORTFOLIO_ANALYTICS_MENU = new ActionGroup("Portfolio_analytics_menu");
    public static final ActionGroup PRE_BORROW_SHARES = new ActionGroup("Pre_borrow_shares");
    /**
     * Uses the same key string as Tags.PRICE_HISTORY but is a separate instance.
     */
    public static final ActionGroup PRICE_HISTORY = new ActionGroup("Price_history");
    public static final ActionGroup PRICE_PDF = new ActionGroup("Price_pdf");
    public static final ActionGroup PRICE_PDF_MENU = new ActionGroup("Price_pdf_menu");
    public static final ActionGroup TRADER_TICKET = new ActionGroup("Trader_ticket");
    public static final ActionGroup TRADER_TICKET_ALT = new ActionGroup("Trader_ticket_alt");

    /**
     * The private constructor keeps the class a holder of constants only.
     */
    private TagConfig() { }
}
