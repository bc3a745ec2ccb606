package jalrotor;

/**
 * Hears the changes of the session's accounts and their portfolios; a listener overrides the
 * events it takes (the others are not of its concern).
 */
public abstract class AccountEventAdapter {
    /** A portfolio of the account changed (type: which kind). */
    public void onPortfolioChanged(AccountPortfolio portfolio, PortfolioType type) {
    }

    /** The account changed; left: it is no longer the session's. */
    public void onAccountChanged(Account account, boolean left) {
    }
}
