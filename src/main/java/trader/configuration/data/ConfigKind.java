/*
 * Gives ConfigType.BOOK a second name; both refer to the same value.
 */
package trader.configuration.data;

/**
 * The kinds of book windows; they are ConfigType values.
 */
public final class ConfigKind {

    private ConfigKind() {
    }

    public static final ConfigType BOOK = ConfigType.BOOK;
}
