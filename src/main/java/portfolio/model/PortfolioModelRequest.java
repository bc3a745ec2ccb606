/*
 * Loads an account's portfolio and reports it once: the request listens to the session portfolio
 * and triggers the load, and either the first change event or a failed load completes it.
 */
package portfolio.model;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jalrotor.Account;
import jalrotor.AccountPortfolio;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;

import jclient.ClientApp;

/**
 * Asks the server for an account's positions and values, made: once the positions' reply has
 * changed the session's portfolio, the account's portfolio goes to the callback (once). When the
 * request cannot be sent, the callback gets null.
 */
public class PortfolioModelRequest implements ChangeListener {
    private final AccountSpec account;
    private final Callback<AccountPortfolio> callback;
    private boolean done;

    public PortfolioModelRequest(AccountSpec account, Callback<AccountPortfolio> callback) {
        this.account = account;
        this.callback = callback;
        ClientApp app = ClientApp.getInstance();
        // Registered before load, so a change fired during the load is not missed.
        app.getPortfolio().addPortfolioListener(this);
        // When load returns false, no change will come, so the listener is removed and the
        // callback gets null.
        if (!app.load(account.getAccount())) {
            app.getPortfolio().removePortfolioListener(this);
            finish(null);
        }
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        ClientApp.getInstance().getPortfolio().removePortfolioListener(this);
        finish(new AccountPortfolio(new Account(account, null), PortfolioType.IB));
    }

    /**
     * Synchronized with the done flag, so the callback runs at most once even if completion
     * arrives from two threads.
     */
    private synchronized void finish(AccountPortfolio portfolio) {
        if (!done) {
            done = true;
            callback.execute(portfolio);
        }
    }
}
