/*
 * Runs the client end to end to check the greek portfolio. It clicks the toolbar's account button
 * and waits for the account portfolio table to hold three rows. It then clicks the first item of
 * that window's menu, finds the greek portfolio frame and checks the ABC row. One server from
 * RunningProgram.start() serves the class and is closed after all tests. Clicks and disposal run
 * on the event thread through invokeAndWait, while the waits poll from the test thread.
 */
package feature.greekportfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarButton;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

public class GreekPortfolioJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** The account portfolio's menu opens the greek portfolio on the stand-in's positions (ABC: 100, its delta 100, its change in net value). */
    @Test
    public void accountMenuOpensTheGreekPortfolio() throws Exception {
        ToolbarButton account = (ToolbarButton) ClientApp.getMainFrame().findComponent(JtsToolbar.ACCOUNT);
        SwingUtilities.invokeAndWait(account.getButton()::doClick);
        jalrotor.AccountFactory factory = (jalrotor.AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        // Waits for the portfolio object and for all three of its rows, because its frame's menu
        // is read next and the greek table is later expected to have the same three rows.
        RunningProgram.waitFor(() -> factory.getPortfolio() != null && factory.getPortfolio().getTable().getRowCount() == 3);
        JMenuItem item = (JMenuItem) factory.getPortfolio().getFrame().getMenu().getComponent(0);
        assertEquals(LabelKeys.GREEK_PORTFOLIO.getText(), item.getText());
        SwingUtilities.invokeAndWait(item::doClick);
        GreekPortfolioPanel panel = null;
        // The greek portfolio opens in a frame of its own, so every window is scanned for a
        // showing JFrame whose first content component is the panel; if several match, the last
        // one scanned is kept.
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JFrame && ((JFrame) w).getContentPane().getComponentCount() > 0
                    && ((JFrame) w).getContentPane().getComponent(0) instanceof GreekPortfolioPanel) {
                panel = (GreekPortfolioPanel) ((JFrame) w).getContentPane().getComponent(0);
            }
        }
        assertNotNull(panel);
        PortfolioTable table = panel.getTable();
        assertEquals(3, table.getRowCount());
        GreekRow abc = null;
        for (int i = 0; i < table.getRowCount(); i++) {
            GreekRow row = table.getView().getRow(i);
            // Rows are matched by description text rather than by index, since the test does not
            // fix the row order; column 0 of the matching view row must read 100.0.
            if (row.getDescription().contains("ABC")) {
                abc = row;
                assertEquals(100.0, table.getValueAt(i, 0)); // the Quantity column
            }
        }
        assertNotNull(abc);
        // Effectively final copy of abc for the wait lambdas, since abc itself is assigned inside
        // the loop.
        GreekRow shown = abc;
        // Greek values read NaN until they are computed, so each value is polled before it is
        // compared; delta must be exactly 100 for the 100 shares.
        RunningProgram.waitFor(() -> !Double.isNaN(shown.getDelta()));
        assertEquals(100, abc.getDelta(), 0);
        // its change in net value: the day's P&L of its 100 shares, from the price ABC closed at before
        RunningProgram.waitFor(() -> !Double.isNaN(shown.getChangeInNetValue()));
        // Expected value is 100 times (market price minus conid 1001's closing price): a price of
        // 10.50 against a close of 10.00 gives 50.0; the 0.011 tolerance allows for cent rounding.
        assertEquals(100 * (abc.getMarketPrice() - server.getClosingPrice(1001)), abc.getChangeInNetValue(), 0.011);
        // Closes the greek frame and hides the account window on the event thread, so later tests
        // in the same program start with these windows shut.
        SwingUtilities.invokeAndWait(() -> {
            SwingUtilities.getWindowAncestor(table).dispose();
            factory.hideWindow();
        });
    }
}
