/*
 * Builds the single account window lazily on the first showWindow and reuses it afterwards.
 * Closing only hides the window, so the window, its market value panel and its portfolio panel
 * live for the rest of the factory's life. getMarketValue and getPortfolio expose those panels.
 */
package jalrotor;

import javax.swing.JFrame;

import belvalio.PortfolioContent;

import jalrotor.portfolio.PortfolioPanel;
import jalrotor.portfolio.SectionType;

import portfolio.PortfolioTabs;

import trader.common.tag.Tags;

/**
 * The account window feature the application factory holds: registered under the name "Account";
 * the window's own calls are FeatureTab's. The window shows the account's market value and portfolio sections.
 */
public class AccountFactory implements Settings2 {
    private AccountWindow window;
    private PortfolioPanel portfolio;
    private javax.swing.JPanel marketValue;

    @Override
    public String getName() {
        return "Account";
    }

    /** Opens the account window (made on first use) and brings it to the front. */
    @Override
    public void showWindow() {
        if (window == null) {
            PortfolioContent content = new PortfolioContent();
            // The content provider lambda returns the same PortfolioContent on every call. The
            // panel loads its saved settings before it is placed in the window.
            portfolio = new PortfolioPanel(() -> content, PortfolioType.IB, SectionType.ACCOUNT);
            portfolio.loadSettings();
            window = new AccountWindow(Tags.ACCOUNT.getText());
            // Hiding instead of disposing keeps the window reusable by the next showWindow call.
            window.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
            // the market value section above the portfolio section (PortfolioTabs: the pages of the portfolio window)
            marketValue = PortfolioTabs.createMarketValueTab(null, PortfolioType.IB);
            window.add(new javax.swing.JSplitPane(javax.swing.JSplitPane.VERTICAL_SPLIT, marketValue, portfolio.getFrame()));
            // Sizes the window to the split pane's preferred size once, when the window is
            // created.
            window.pack();
        }
        window.setVisible(true);
        window.toFront();
    }

    @Override
    public void hideWindow() {
        // Before the first show there is no window, so hiding does nothing.
        if (window != null) {
            window.setVisible(false);
        }
    }

    /** The market value section of the account window; null until the window was first opened. */
    public javax.swing.JPanel getMarketValue() {
        return marketValue;
    }

    /** The portfolio section of the account window; null until the window was first opened. */
    public PortfolioPanel getPortfolio() {
        return portfolio;
    }
}
