/*
 * Aliases ConfigType.CALENDAR under a page-type name. It is the same enum constant, not a separate
 * value.
 */
package trader.configuration.data;

/**
 * The kinds of page windows; they are ConfigType values.
 */
public final class PageType {

    private PageType() {
    }

    public static final ConfigType CALENDAR = ConfigType.CALENDAR;
}
