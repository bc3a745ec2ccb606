/*
 * Wraps the account settings and answers whether their base currency is known.
 */
package trader.cm;

import jclient.ClientApp;

/**
 * What the session trades with: the account's base currency (see ClientApp.getAccountSettings()).
 */
public class TradeInfo {

    private final ClientApp.AccountSettings m_settings;

    public TradeInfo(ClientApp.AccountSettings settings) {
        // The settings must not be null; hasBaseCurrency would fail on null.
        m_settings = settings;
    }

    /** Whether the account's base currency is known. */
    public boolean hasBaseCurrency() {
        // Asks the settings on each call, so a currency set later is seen.
        return m_settings.getBaseCurrency() != null;
    }

    /** The account traded for (its settings give the base currency). */
    public ClientApp.AccountSettings getAccount() {
        return m_settings;
    }
}
