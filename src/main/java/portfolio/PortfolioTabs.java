/*
 * Static factories for the portfolio tab's pages. The private constructor stops other classes from
 * creating instances.
 */
package portfolio;

import javax.swing.JPanel;

import jalrotor.PortfolioType;

import trader.tab.TradingTab;

/**
 * The pages the portfolio window adds to its tab: the market value of a portfolio kind, the
 * executions, the transfers between accounts, and the investment models window.
 */
public final class PortfolioTabs {
    private PortfolioTabs() {
    }

    /** The market value page of the portfolio kind: its rows follow the kind's positions, of the account chosen (all at first). */
    public static JPanel createMarketValueTab(TradingTab tab, PortfolioType type) {
        MarketValueTab page = new MarketValueTab(tab, PortfolioPage.config(), type);
        jalrotor.AccountModel accounts = new jalrotor.AccountModel(jclient.ClientApp.getInstance().getAccountManager().getAccounts(), true);
        accounts.initialize();
        // One listener handles both portfolio changes and account-choice changes. It ignores the
        // event and defers updateSelection to the Swing event thread, so the page is updated there
        // even if a change is reported from another thread.
        javax.swing.event.ChangeListener refresh = e -> javax.swing.SwingUtilities.invokeLater(() -> page.updateSelection(accounts));
        type.portfolio().addPortfolioListener(refresh);
        accounts.addChangeListener(refresh);
        // Run once by hand so the page shows the current account choice before any change arrives.
        // The null event is never read.
        refresh.stateChanged(null);
        return page;
    }

    public static JPanel createExecutionsPanel() {
        return new ExecutionsPanel();
    }

    public static void openModels() {
        ModelsWindow.open();
    }
}
