/*
 * Represents one account's slice of a multi-account portfolio, keyed by the account code. It finds
 * the account's position of a contract and hands positions on to the portfolio controller's risk
 * handling.
 */
package app.risk;

import jalvatra.api.AccountITF;

/**
 * The positions of one account within a portfolio that spans several (an account-specific
 * portfolio): the account's code and the name shown for it.
 */
public class AccountHolder extends Portfolio {
    private final String m_code;
    private final String m_displayName;

    public AccountHolder(String code, String displayName) {
        super(code, true);
        m_code = code;
        // A null display name falls back to the code, so getDisplayName is null only when the code
        // is.
        m_displayName = displayName == null ? code : displayName;
    }

    public String getCode() { return m_code; }
    public String getDisplayName() { return m_displayName; }

    @Override
    public boolean isAccountSpecific() { return true; }

    /** The account as the risk engine names it. */
    public AccountITF getAccount() { return new AccountAdapter(this); }

    /** The account's position of the contract in the given account; null when none is held. */
    public DebugFlags findPosition(int conid, String accountCode) {
        // Returns the first position of the conid whose account code equals the one given. A null
        // account code matches the first position of the conid, whatever its account.
        for (DebugFlags position : getPositionsByConid(conid))
            if (accountCode == null || accountCode.equals(position.getAccountCode()))
                return position;
        return null;
    }

    /** Hands the account's (closed) position on to the portfolio analysis. */
    // guess: applying a position is what the feed does for a nonzero one (onRiskEvent)
    public void applyPosition(DebugFlags position) {
        // A null position is dropped here instead of being passed on to onRiskEvent.
        if (position != null)
            IaManager.getInstance().getPortfolioController().onRiskEvent(position);
    }

    /** The code and name of the holder's account. */
    static AccountHolder detailsOf(AccountHolder holder) {
        // Returns the same holder object, not a copy.
        return holder;
    }
}
