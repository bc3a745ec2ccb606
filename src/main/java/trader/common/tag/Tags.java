/*
 * Holds shared ActionGroup constants for the program's pages and panels. Each constant is built
 * once when the class initializes, and every use shares that instance. A key string is the
 * constant's name with only its first letter in capitals and the underscores kept, so
 * ORDERS_CANCELED uses "Orders_canceled". A new constant should follow that pattern so its text
 * can be found in the translation tables.
 */
package trader.common.tag;

/**
 * Label keys of the pages and panels. Each key names its text in the translation tables.
 */
public final class Tags {
    /**
     * Worked example of the naming rule: ACCOUNT uses "Account", and short names follow it too, as
     * in EFP with "Efp" and FX with "Fx".
     */
    public static final ActionGroup ACCOUNT = new ActionGroup("Account");
    public static final ActionGroup ACTIVITY_MONITOR = new ActionGroup("Activity_monitor");
    public static final ActionGroup ADJUST_POSITION = new ActionGroup("Adjust_position");
    public static final ActionGroup ADJUST_POSITION_AND_COST = new ActionGroup("Adjust_position_and_cost");
    public static final ActionGroup ALERTS = new ActionGroup("Alerts");
    public static final ActionGroup APPLICATION = new ActionGroup("Application");
    public static final ActionGroup ARBITRAGE_COMBO = new ActionGroup("Arbitrage_combo");
    public static final ActionGroup BASKET = new ActionGroup("Basket");
    public static final ActionGroup BLOTTER = new ActionGroup("Blotter");
    public static final ActionGroup BOOK = new ActionGroup("Book");
    public static final ActionGroup BULLETINS = new ActionGroup("Bulletins");
    public static final ActionGroup CHART = new ActionGroup("Chart");
    public static final ActionGroup CLASSIC_OPTION_CHAIN = new ActionGroup("Classic_option_chain");
    public static final ActionGroup COMBO = new ActionGroup("Combo");
    public static final ActionGroup COMPLETED = new ActionGroup("Completed");
    /**
     * Two separate keys, the plain count and the count of a total, so each has its own text in the
     * tables.
     */
    public static final ActionGroup COUNT_LABEL = new ActionGroup("Count_label");
    public static final ActionGroup COUNT_OF_TOTAL_LABEL = new ActionGroup("Count_of_total_label");
    public static final ActionGroup DEPTH = new ActionGroup("Depth");
    public static final ActionGroup EFP = new ActionGroup("Efp");
    /**
     * EMPTY, NONE and NO_LABEL are three distinct keys; each looks up its own entry, so swapping
     * one for another changes the text shown.
     */
    public static final ActionGroup EMPTY = new ActionGroup("Empty");
    public static final ActionGroup EXERCISE = new ActionGroup("Exercise");
    /**
     * FIRST_TEXT, SECOND_TEXT and THIRD_TEXT form an ordered set of separate keys, each with its
     * own entry.
     */
    public static final ActionGroup FIRST_TEXT = new ActionGroup("First_text");
    public static final ActionGroup FUNDAMENTALS = new ActionGroup("Fundamentals");
    public static final ActionGroup FX = new ActionGroup("Fx");
    public static final ActionGroup INDEX = new ActionGroup("Index");
    public static final ActionGroup INDEX_METER = new ActionGroup("Index_meter");
    public static final ActionGroup INDICATIVE_DATA = new ActionGroup("Indicative_data");
    public static final ActionGroup INTEGRATED_TICKET = new ActionGroup("Integrated_ticket");
    public static final ActionGroup MARKET_SIGNALS = new ActionGroup("Market_signals");
    public static final ActionGroup NEWS = new ActionGroup("News");
    public static final ActionGroup NONE = new ActionGroup("None");
    public static final ActionGroup NO_LABEL = new ActionGroup("No_label");
    public static final ActionGroup NO_SCANNER_TITLE = new ActionGroup("No_scanner_title");
    public static final ActionGroup OATS_REPORTS = new ActionGroup("Oats_reports");
    public static final ActionGroup OPTION = new ActionGroup("Option");
    public static final ActionGroup OPTION_CHAIN_CONFIG = new ActionGroup("Option_chain_config");
    public static final ActionGroup OPTION_CHAIN_FRAME = new ActionGroup("Option_chain_frame");
    public static final ActionGroup OPTION_CHAIN_FRAME_HELP = new ActionGroup("Option_chain_frame_help");
    public static final ActionGroup OPTION_CHAIN_SETTINGS = new ActionGroup("Option_chain_settings");
    public static final ActionGroup OPTION_WRITER = new ActionGroup("Option_writer");
    public static final ActionGroup ORDER = new ActionGroup("Order");
    /**
     * ORDERS and its _all, _canceled, _caption and _live variants are separate keys, so each use
     * of the word can be translated apart.
     */
    public static final ActionGroup ORDERS = new ActionGroup("Orders");
    public static final ActionGroup ORDERS_ALL = new ActionGroup("Orders_all");
    public static final ActionGroup ORDERS_CANCELED = new ActionGroup("Orders_canceled");
    public static final ActionGroup ORDERS_CAPTION = new ActionGroup("Orders_caption");
    public static final ActionGroup ORDERS_LIVE = new ActionGroup("Orders_live");
    public static final ActionGroup POSITIONS = new ActionGroup("Positions");
    public static final ActionGroup POSITION_ACTIONS = new ActionGroup("Position_actions");
    /**
     * Uses the same key string as TagConfig.PRICE_HISTORY but is a separate instance.
     */
    public static final ActionGroup PRICE_HISTORY = new ActionGroup("Price_history");
    public static final ActionGroup REBALANCE = new ActionGroup("Rebalance");
    public static final ActionGroup ROLLOVER = new ActionGroup("Rollover");
    public static final ActionGroup SCANNER = new ActionGroup("Scanner");
    public static final ActionGroup SECOND_TEXT = new ActionGroup("Second_text");
    public static final ActionGroup SHOW_OPTION_CHAIN = new ActionGroup("Show_option_chain");
    public static final ActionGroup SIDECAR_MESSAGE = new ActionGroup("Sidecar_message");
    public static final ActionGroup SINGLE_LABEL = new ActionGroup("Single_label");
    public static final ActionGroup SORT_BY = new ActionGroup("Sort_by");
    public static final ActionGroup SORT_MENU = new ActionGroup("Sort_menu");
    public static final ActionGroup SPREAD = new ActionGroup("Spread");
    public static final ActionGroup THIRD_TEXT = new ActionGroup("Third_text");
    public static final ActionGroup TIME_AND_SALES = new ActionGroup("Time_and_sales");
    public static final ActionGroup TOGGLE_LABEL = new ActionGroup("Toggle_label");
    public static final ActionGroup TRADES = new ActionGroup("Trades");
    public static final ActionGroup YES_LABEL = new ActionGroup("Yes_label");

    /**
     * The private constructor keeps the class a holder of constants only.
     */
    private Tags() { }
}
