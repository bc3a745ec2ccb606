/*
 * A constants-only holder for the field layout of multi-field ini values; it cannot be
 * instantiated.
 */
package obtator.belvalio;

/**
 * The layout of values in the ini settings file that hold several fields.
 */
public final class BaseIniFile {

    private BaseIniFile() {
    }

    /**
     * The fields of one peer's record in Logon/SupportsSSL, in the order they are written: the
     * peer key, whether SSL is available, the period it was last checked in and whether SSL was
     * last used.
     */
    public enum SupportsSslToken {
        SSL_RECORD_KEY,
        SSL_RECORD_AVAILABILITY,
        SSL_RECORD_LAST_CHECKED,
        SSL_RECORD_LAST_USED;

        /** The position of the field in the comma separated record. */
        public int index() {
            // Tied to declaration order, so moving a constant changes the field it reads:
            // SSL_RECORD_LAST_CHECKED is index 2.
            return ordinal();
        }
    }
}
