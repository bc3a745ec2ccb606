/*
 * Drives the running client against a StubServer to check the account window's market value
 * section and its Rapid_Config menu. Both tests reach the window through ClientApp's account
 * factory and show it on the event thread. They then poll with RunningProgram.waitFor until the
 * model or menu reaches the expected state, assert, and hide the window again. The server starts
 * once before all tests and closes after them, so both tests share one program and its portfolio
 * state.
 */
package jalrotor.marketvalue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.risk.DebugFlags;
import jalrotor.AccountFactory;
import jalrotor.PortfolioType;
import jclient.ClientApp;
import jfix.SecType;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

public class MarketValueJobTest {

    /**
     * Shared by every test in the class; set in startProgram and closed in stopServer.
     */
    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** The account window's market value section sums the stand-in's positions by currency and kind (ABC and XYZ stock, IDX future, in USD). */
    @Test
    public void marketValueOfThePositionsByKind() throws Exception {
        AccountFactory account = (AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        // invokeAndWait, so the window and its components exist before find walks them.
        SwingUtilities.invokeAndWait(account::showWindow);
        MarketValueTable table = find(account.getMarketValue());
        assertNotNull(table);
        MarketValueModel model = (MarketValueModel) table.getModel();
        // Waits for a single currency row whose stock value matches the portfolio's; stocks() != 0
        // keeps this from passing before any stock position has arrived, when both sides would be
        // zero.
        RunningProgram.waitFor(() -> model.getRowCount() == 1 && stocks() != 0
                && Math.abs(model.getRowObject(0, 0).getValue(MarketValueRow.Kind.STOCK) - stocks()) < 1e-6);
        assertEquals(1, model.getRowCount());
        MarketValueRow usd = model.getRowObject(0, 0);
        assertEquals("USD", usd.getCurrency());
        assertEquals(stocks(), usd.getValue(MarketValueRow.Kind.STOCK), 1e-6);
        // The FUTURES value is compared with position 1003 alone, so that position must be the
        // only futures one summed into the row.
        assertEquals(PortfolioType.IB.portfolio().getPosition(1003).getValue(), usd.getValue(MarketValueRow.Kind.FUTURES), 1e-6);
        // Each cell of row 0 goes through the table's own renderer on the event thread, so the
        // texts are the formatted ones the table would paint.
        String[] cells = new String[table.getColumnCount()];
        SwingUtilities.invokeAndWait(() -> {
            for (int c = 0; c < cells.length; c++)
                cells[c] = ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(0, c), 0, c)).getText();
        });
        assertEquals("USD", cells[0]); // the cells paint what the row holds
        // The stock value, formatted as the position columns format it, must be in some cell; the
        // message lists every cell if it is not.
        assertEquals(java.util.Arrays.asList(cells).toString(), true,
                java.util.Arrays.asList(cells).contains(jcolumn.AbstractPositionColumn.formatValue(usd.getValue(MarketValueRow.Kind.STOCK))));
        SwingUtilities.invokeAndWait(account::hideWindow);
    }

    /** The market value section's Rapid_Config menu switches the cash percent off in the portfolio config the trader settings keep. */
    @Test
    public void rapidConfigSwitchesTheSettingsConfig() throws Exception {
        AccountFactory account = (AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        SwingUtilities.invokeAndWait(account::showWindow);
        javax.swing.AbstractButton[] button = new javax.swing.AbstractButton[1];
        // Searches the section's window for a showing button whose Action name is the localized
        // Rapid_Config text; the one-element array carries the match out of the lambda.
        RunningProgram.waitFor(() -> (button[0] = button(SwingUtilities.getWindowAncestor(account.getMarketValue()), ji18n.Language.get("Rapid_Config"))) != null);
        assertNotNull(button[0]);
        // The click opens a popup, and item() then finds the entry on the menu selection path.
        SwingUtilities.invokeAndWait(button[0]::doClick);
        javax.swing.JMenuItem[] cash = new javax.swing.JMenuItem[1];
        RunningProgram.waitFor(() -> (cash[0] = item(ji18n.Language.get("Show_Cash_Pct"))) != null);
        assertNotNull(cash[0]);
        SwingUtilities.invokeAndWait(cash[0]::doClick);
        // The click's effect is read from the portfolio config kept in the settings, not from the
        // menu item's state.
        assertEquals(false, ClientApp.getSettings().getPortfolioSettings().getConfig().isShowCashPct());
        SwingUtilities.invokeAndWait(account::hideWindow);
    }

    /**
     * Depth-first search: a match is a showing button with an Action whose NAME equals the text;
     * buttons without an Action are never compared.
     */
    private static javax.swing.AbstractButton button(java.awt.Container c, String name) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof javax.swing.AbstractButton && k.isShowing() && ((javax.swing.AbstractButton) k).getAction() != null
                    && name.equals(((javax.swing.AbstractButton) k).getAction().getValue(javax.swing.Action.NAME))) return (javax.swing.AbstractButton) k;
            if (k instanceof java.awt.Container) {
                javax.swing.AbstractButton inner = button((java.awt.Container) k, name);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /**
     * Looks only at the direct items of popups on the current selection path, so it finds nothing
     * until the popup is open and never descends into submenus.
     */
    private static javax.swing.JMenuItem item(String text) {
        for (javax.swing.MenuElement path : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath())
            if (path instanceof javax.swing.JPopupMenu)
                for (javax.swing.MenuElement e : path.getSubElements())
                    if (e instanceof javax.swing.JMenuItem && text.equals(((javax.swing.JMenuItem) e).getText())) return (javax.swing.JMenuItem) e;
        return null;
    }

    /** The value of the portfolio's stock positions (ABC 100, XYZ 50 at the stand-in's prices). */
    private static double stocks() {
        // Sums getValue over positions whose SecType is STK, skipping futures and every other
        // type; with no positions yet it returns 0.
        double sum = 0;
        for (DebugFlags position : PortfolioType.IB.portfolio().getPositions())
            if (position.getSecType() == SecType.STK) sum += position.getValue();
        return sum;
    }

    /**
     * Depth-first over the component tree; returns the first MarketValueTable, or null while none
     * exists.
     */
    private static MarketValueTable find(java.awt.Container c) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof MarketValueTable) return (MarketValueTable) k;
            if (k instanceof java.awt.Container) {
                MarketValueTable inner = find((java.awt.Container) k);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
