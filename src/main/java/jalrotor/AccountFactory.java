package jalrotor;

import javax.swing.JFrame;

import belvalio.PortfolioContent;

import jalrotor.portfolio.PortfolioPanel;
import jalrotor.portfolio.SectionType;

import trader.common.tag.Tags;

/**
 * The account window feature the application factory holds: registered under the name "Account";
 * the window's own calls are FeatureTab's. The window shows the account's portfolio section.
 */
public class AccountFactory implements Settings2 {
    private AccountWindow window;
    private PortfolioPanel portfolio;

    @Override
    public String getName() {
        return "Account";
    }

    /** Opens the account window (made on first use) and brings it to the front. */
    @Override
    public void showWindow() {
        if (window == null) {
            PortfolioContent content = new PortfolioContent();
            portfolio = new PortfolioPanel(() -> content, PortfolioType.IB, SectionType.ACCOUNT);
            portfolio.loadSettings();
            window = new AccountWindow(Tags.ACCOUNT.getText());
            window.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
            window.add(portfolio.getFrame());
            window.pack();
        }
        window.setVisible(true);
        window.toFront();
    }

    @Override
    public void hideWindow() {
        if (window != null) {
            window.setVisible(false);
        }
    }

    /** The portfolio section of the account window; null until the window was first opened. */
    public PortfolioPanel getPortfolio() {
        return portfolio;
    }
}
