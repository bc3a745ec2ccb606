/*
 * Wraps the granted feature flags and answers one question from them.
 */
package jclient;

/** The short-sale data settings of the session, read from the flags the server granted. */
public class ShortSaleSettings {

    private final Features m_features;

    ShortSaleSettings(Features features) {
        m_features = features;
    }

    /** Whether short-sale statistics are switched on. */
    public boolean isEnabled() {
        // The flag is looked up on every call, not stored here.
        return m_features.isEnabled("shortSale");
    }
}
