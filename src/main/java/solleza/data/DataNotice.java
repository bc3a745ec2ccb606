/*
 * Holds the kinds of notice a data series can show in place of data. The class itself cannot be
 * instantiated.
 */
package solleza.data;

import ji18n.Language;

/**
 * Notices a data series can carry instead of data.
 */
public final class DataNotice {
    /** Kinds of notice. */
    public enum Code {
        DAILY_PNL_UNAVAILABLE_FOR_CURRENT_ACCOUNT;

        /** @return the text shown for the notice, looked up under the code's name */
        public String defaultMessage() {
            // The constant's name is the lookup key, so renaming a constant changes the text it
            // finds.
            return Language.get(name());
        }
    }

    private DataNotice() {
    }
}
