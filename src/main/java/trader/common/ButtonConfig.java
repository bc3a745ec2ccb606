/*
 * Interface for a button's images in each state, with a shared set of named icon configurations
 * and default methods that derive extra icons and warm the images. Callers pick a state with the
 * int codes and getImage(state), optionally with an opacity. The default rollover and hover icons
 * fall back to the normal icon, so an implementation needs only the normal, pressed and disabled
 * icons. The default load reads only the normal image, and prepare builds the normal, pressed and
 * disabled icons; the rollover and hover icons need no preparing by default.
 */
package trader.common;

import java.awt.Image;

import javax.swing.Icon;

/**
 * The images of a button or menu item in each of its states. The shared icons of the program are
 * the constants below; StaticFieldCleanupTask loads them all in the background.
 */
public interface ButtonConfig {
    /**
     * The four state codes are compile-time constants, so reading them is inlined by the compiler;
     * it neither initializes the interface nor builds any icon.
     */
    int NORMAL = 0;
    int PRESSED = 1;
    int ROLLOVER = 2;
    /**
     * The codes run from 0 to 3; what getImage does with any other value is left to each
     * implementation.
     */
    int DISABLED = 3;

    /**
     * Interface fields are implicitly public, static and final. The first use of any of these icon
     * constants initializes the interface, which constructs every IconResources below, in the
     * order they are declared.
     */
    ButtonConfig ACTION = new IconResources("action");
    /**
     * Each resource name is the constant's own name in lower case, so a new entry follows the same
     * pattern.
     */
    ButtonConfig ALERT = new IconResources("alert");
    ButtonConfig ALERT_ICON = new IconResources("alert_icon");
    ButtonConfig APP_ICON = new IconResources("app_icon");
    ButtonConfig ARROW_ICON = new IconResources("arrow_icon");
    ButtonConfig BOTH_ARROW_ENDS_ICON = new IconResources("both_arrow_ends_icon");
    ButtonConfig BUY_ICON = new IconResources("buy_icon");
    ButtonConfig CALCULATED_INDEX = new IconResources("calculated_index");
    ButtonConfig CALCULATION_ERROR = new IconResources("calculation_error");
    ButtonConfig CALENDAR = new IconResources("calendar");
    ButtonConfig CHART = new IconResources("chart");
    ButtonConfig CHART_ICON = new IconResources("chart_icon");
    ButtonConfig CHECKED_ICON = new IconResources("checked_icon");
    ButtonConfig CLASSIFIER = new IconResources("classifier");
    ButtonConfig CLOSE = new IconResources("close");
    ButtonConfig CLOSE_ALL = new IconResources("close_all");
    ButtonConfig CLOSE_ICON = new IconResources("close_icon");
    ButtonConfig COLLAPSED = new IconResources("collapsed");
    ButtonConfig COLLAPSED_ICON = new IconResources("collapsed_icon");
    ButtonConfig CONFIG = new IconResources("config");
    ButtonConfig CONFIGURE = new IconResources("configure");
    ButtonConfig CONFIG_ICON = new IconResources("config_icon");
    ButtonConfig CONNECTOR = new IconResources("connector");
    ButtonConfig CREATE = new IconResources("create");
    ButtonConfig DELETE_ICON = new IconResources("delete_icon");
    ButtonConfig DEPTH_VIOLATION_ICON = new IconResources("depth_violation_icon");
    ButtonConfig EMPTY = new IconResources("empty");
    ButtonConfig ERROR_REPORT = new IconResources("error_report");
    ButtonConfig EXERCISE = new IconResources("exercise");
    ButtonConfig EXPANDED = new IconResources("expanded");
    ButtonConfig EXPANDED_ICON = new IconResources("expanded_icon");
    ButtonConfig FOLDER = new IconResources("folder");
    ButtonConfig FUNDAMENTALS_ICON = new IconResources("fundamentals_icon");
    ButtonConfig HELP_ICON = new IconResources("help_icon");
    ButtonConfig HIDE = new IconResources("hide");
    ButtonConfig HIDE_TOOLBAR = new IconResources("hide_toolbar");
    ButtonConfig INDEX_METER = new IconResources("index_meter");
    ButtonConfig INDICATIVE_DATA = new IconResources("indicative_data");
    ButtonConfig INDICATORS_ICON = new IconResources("indicators_icon");
    ButtonConfig LAYOUTS = new IconResources("layouts");
    ButtonConfig LINE_ARROW = new IconResources("line_arrow");
    ButtonConfig LINE_PATTERN_ICON = new IconResources("line_pattern_icon");
    ButtonConfig MISSING_DATA = new IconResources("missing_data");
    ButtonConfig MODIFY_OR_REMOVE_ICON = new IconResources("modify_or_remove_icon");
    ButtonConfig MONITOR = new IconResources("monitor");
    ButtonConfig NEWS = new IconResources("news");
    ButtonConfig NEXT_DIVIDEND_DATE_ICON = new IconResources("next_dividend_date_icon");
    ButtonConfig OPTION_CHAIN = new IconResources("option_chain");
    ButtonConfig OPTION_TRADER_ICON = new IconResources("option_trader_icon");
    ButtonConfig ORDER_TICKET = new IconResources("order_ticket");
    ButtonConfig PAN_MODE_ICON = new IconResources("pan_mode_icon");
    ButtonConfig PORTFOLIO_ANALYTICS_ICON = new IconResources("portfolio_analytics_icon");
    ButtonConfig PRICE_HISTORY = new IconResources("price_history");
    ButtonConfig PRICE_PDF_ICON = new IconResources("price_pdf_icon");
    ButtonConfig PROTECTED = new IconResources("protected");
    ButtonConfig QUOTE_DETAILS_ICON = new IconResources("quote_details_icon");
    ButtonConfig RAPID = new IconResources("rapid");
    ButtonConfig RAPID_CONFIG = new IconResources("rapid_config");
    ButtonConfig REFRESH = new IconResources("refresh");
    ButtonConfig REMOVE = new IconResources("remove");
    ButtonConfig REPLACE = new IconResources("replace");
    ButtonConfig RESEARCH = new IconResources("research");
    ButtonConfig ROLLOVER_OPTIONS = new IconResources("rollover_options");
    ButtonConfig ROWS = new IconResources("rows");
    ButtonConfig SCALE_TRADER = new IconResources("scale_trader");
    ButtonConfig SECONDARY_MENU = new IconResources("secondary_menu");
    ButtonConfig SELECT_MODE_ICON = new IconResources("select_mode_icon");
    ButtonConfig SELL_ICON = new IconResources("sell_icon");
    ButtonConfig SHOW = new IconResources("show");
    ButtonConfig SHOW_DIALOG = new IconResources("show_dialog");
    ButtonConfig SIDECAR_ICON = new IconResources("sidecar_icon");
    ButtonConfig SIDECAR_SCANNER = new IconResources("sidecar_scanner");
    ButtonConfig SIMILAR_PRODUCTS = new IconResources("similar_products");
    ButtonConfig SINGLE_ARROW_END_ICON = new IconResources("single_arrow_end_icon");
    ButtonConfig SOLID_ARROW = new IconResources("solid_arrow");
    ButtonConfig SPREAD_BUILDER = new IconResources("spread_builder");
    ButtonConfig TAPE_BUTTONS = new IconResources("tape_buttons");
    ButtonConfig TILE_CUSTOM = new IconResources("tile_custom");
    ButtonConfig TILE_GRID = new IconResources("tile_grid");
    ButtonConfig TILE_HORIZONTAL = new IconResources("tile_horizontal");
    ButtonConfig TILE_VERTICAL = new IconResources("tile_vertical");
    ButtonConfig TIME_AND_SALES_ICON = new IconResources("time_and_sales_icon");
    ButtonConfig TIP = new IconResources("tip");
    ButtonConfig TITLE_ICON = new IconResources("title_icon");
    ButtonConfig TRADING_TOOLS = new IconResources("trading_tools");
    ButtonConfig UNCHECKED_ICON = new IconResources("unchecked_icon");
    ButtonConfig WARNING = new IconResources("warning");
    ButtonConfig X = new IconResources("x");
    ButtonConfig ZOOM_MODE_ICON = new IconResources("zoom_mode_icon");

    /**
     * The normal image, and the only one the default load reads.
     */
    Image getImage();

    Image getPressedImage();

    /**
     * The default getRolloverIcon does not use this image; it returns getIcon().
     */
    Image getRolloverImage();

    Image getDisabledImage();

    /** The image for a state: NORMAL, PRESSED, ROLLOVER or DISABLED. */
    Image getImage(int state);

    /** The image for a state, drawn with the given opacity (0 to 1). */
    Image getImage(int state, float alpha);

    /**
     * The normal icon. getRolloverIcon, getHoverIcon, icon and prepare all end up calling it
     * unless they are overridden.
     */
    Icon getIcon();

    /**
     * prepare builds this icon along with the normal and disabled icons.
     */
    Icon getPressedIcon();

    /**
     * No rollover icon is abstract; the default below covers it.
     */
    Icon getDisabledIcon();

    /** The configuration to use when this one has no image, or null. */
    ButtonConfig getFallback();

    /**
     * Defaults to the normal icon, so an implementation without a rollover image still returns
     * one.
     */
    default Icon getRolloverIcon() { return getIcon(); }

    /**
     * Goes through getRolloverIcon, so overriding that method also changes the hover icon.
     */
    default Icon getHoverIcon() { return getRolloverIcon(); }

    /**
     * Shorter name for getIcon, with the same result.
     */
    default Icon icon() { return getIcon(); }

    /** Reads the images, so that a later request does not wait for them. */
    default void load() { getImage(); }

    /** Builds the icons from the images that load read. */
    default void prepare() { getIcon(); getPressedIcon(); getDisabledIcon(); }
}
