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

    public static JPanel createMarketValueTab(TradingTab tab, PortfolioType type) {
        return new MarketValueTab(tab, PortfolioPage.config(), type);
    }

    public static JPanel createExecutionsPanel() {
        return new ExecutionsPanel();
    }

    public static void openModels() {
        ModelsWindow.open();
    }
}
