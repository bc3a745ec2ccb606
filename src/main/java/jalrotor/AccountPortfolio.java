/*
 * Links an account to one portfolio kind. getPortfolio asks the type on every call, and no
 * portfolio is held here.
 */
package jalrotor;

import app.risk.Portfolio;

/** The portfolio of one kind (PortfolioType) of an account. */
public class AccountPortfolio {
    private final Account account;
    private final PortfolioType type;

    public AccountPortfolio(Account account, PortfolioType type) {
        this.account = account;
        this.type = type;
    }

    public Account getAccount() { return account; }
    public PortfolioType getType() { return type; }
    public Portfolio getPortfolio() { return type.portfolio(); }
}
