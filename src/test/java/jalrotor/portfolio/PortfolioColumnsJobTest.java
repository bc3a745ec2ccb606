/*
 * Checks the portfolio table's columns against a StubServer started once for the class. One test
 * hides and shows a column through the header's check-box menu, the other reads the text each
 * column renders for the ABC position. The header menu is opened by a synthetic right press and
 * found on the menu selection path or through the header's HeaderMouseListener. Cell texts come
 * from running the table's own renderers on the event thread, keyed by header name, and are parsed
 * back to numbers to compare with the portfolio position.
 */
package jalrotor.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jalrotor.AccountFactory;
import jclient.ClientApp;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

public class PortfolioColumnsJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** The portfolio shows its layout's shown columns; the header's menu lists them checked, unchecking one takes it out of the table, checking it brings it back. */
    @Test
    public void headerMenuHidesAndShowsAColumn() throws Exception {
        AccountFactory account = (AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        SwingUtilities.invokeAndWait(account::showWindow);
        PortfolioTable table = account.getPortfolio().getTable();
        RunningProgram.waitFor(() -> table.getRowCount() == 3);
        JCheckBoxMenuItem[] item = new JCheckBoxMenuItem[1];
        // The header names before the change; the count drop and the restore are checked against
        // them.
        List<String> before = headers(table);
        JPopupMenu menu = rightClickHeader(table);
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Component c : menu.getComponents())
                if (c instanceof JCheckBoxMenuItem && ((JCheckBoxMenuItem) c).isSelected() && item[0] == null
                        && !((JCheckBoxMenuItem) c).getText().equals(before.get(0))) item[0] = (JCheckBoxMenuItem) c; // a column after the first
        });
        assertNotNull(item[0]);
        String name = item[0].getText();
        SwingUtilities.invokeAndWait(() -> { item[0].doClick(); menu.setVisible(false); });
        // The columns change after the click, so this is polled.
        RunningProgram.waitFor(() -> !headers(table).contains(name));
        assertFalse(headers(table).contains(name));
        // Exactly one column fewer; e.g. 8 headers become 7.
        assertEquals(before.size() - 1, headers(table).size());
        JPopupMenu again = rightClickHeader(table);
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Component c : again.getComponents())
                if (c instanceof JCheckBoxMenuItem && ((JCheckBoxMenuItem) c).getText().equals(name)) {
                    // The hidden column is now listed unchecked.
                    assertFalse(((JCheckBoxMenuItem) c).isSelected());
                    ((JCheckBoxMenuItem) c).doClick();
                }
            again.setVisible(false);
        });
        RunningProgram.waitFor(() -> headers(table).contains(name));
        assertTrue(headers(table).contains(name));
        SwingUtilities.invokeAndWait(account::hideWindow);
    }

    /** Each column shows its own value of the stand-in's ABC position: description, currency, market and average price, P&L, company name. */
    @Test
    public void columnsShowThePositionsValues() throws Exception {
        AccountFactory account = (AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        SwingUtilities.invokeAndWait(account::showWindow);
        PortfolioTable table = account.getPortfolio().getTable();
        RunningProgram.waitFor(() -> table.getRowCount() == 3);
        JPopupMenu menu = rightClickHeader(table);
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Component c : menu.getComponents())
                if (c instanceof JCheckBoxMenuItem && ((JCheckBoxMenuItem) c).getText().equals("Company_Name")) ((JCheckBoxMenuItem) c).doClick();
            menu.setVisible(false);
        });
        app.risk.DebugFlags abc = jalrotor.PortfolioType.IB.portfolio().getPosition(1001);
        java.util.Map<String, String> cells = new java.util.HashMap<>();
        // Cells are re-read on each poll and merged into the map; the wait ends once the contract
        // lookup has answered and the price and P&L cells match the position.
        RunningProgram.waitFor(() -> {
            cells.putAll(cells(table, "ABC"));
            return ClientApp.getInstance().getContractCache().getContract(1001) != null // once the lookup has answered
                    && String.valueOf(ClientApp.getInstance().getContractCache().getContract(1001).longName()).equals(cells.get("Company_Name"))
                    && number(cells.get("Market_Price")) == abc.getMarketPrice() && number(cells.get("UnrealizedPnL")) == abc.getUnrealizedPnl();
        });
        assertEquals("USD", cells.get("Currency"));
        assertEquals(abc.getMarketPrice(), number(cells.get("Market_Price")), 1e-9);
        assertEquals(abc.getAvgCost(), number(cells.get("Average_Price")), 0.005); // shown in cents
        assertEquals(abc.getUnrealizedPnl(), number(cells.get("UnrealizedPnL")), 1e-9);
        // Nothing in this class trades ABC, so its realized P&L shows 0.
        assertEquals(0, number(cells.get("RealizedPnL")), 1e-9);
        assertEquals(ClientApp.getInstance().getContractCache().getContract(1001).longName(), cells.get("Company_Name"));
        // 100 x 32.05 is 3204.9999999999995 as a double: the cell shows the value's own decimals, not that noise
        abc.setMarketPrice(32.05);
        // Sent through updatePosition so the table refreshes from the changed price.
        jalrotor.PortfolioType.IB.portfolio().updatePosition(abc);
        // Expects the whole number with a thousands separator.
        RunningProgram.waitFor(() -> "3,205".equals(cells(table, "ABC").get("Market_Value")));
        SwingUtilities.invokeAndWait(account::hideWindow);
    }

    /** The rendered texts of the row whose description is the symbol, by header key. */
    private static java.util.Map<String, String> cells(PortfolioTable table, String symbol) {
        // Stays empty when no row's Contract_Description equals the symbol.
        java.util.Map<String, String> out = new java.util.HashMap<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                for (int r = 0; r < table.getRowCount(); r++) {
                    java.util.Map<String, String> row = new java.util.HashMap<>();
                    for (int c = 0; c < table.getColumnCount(); c++)
                        row.put(table.getColumnName(c), ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(r, c), r, c)).getText());
                    if (symbol.equals(row.get("Contract_Description"))) out.putAll(row);
                }
            });
        } catch (Exception e) {
            // invokeAndWait's checked exceptions are rethrown as AssertionError, so this can run
            // inside waitFor's lambda.
            throw new AssertionError(e);
        }
        return out;
    }

    private static double number(String text) {
        // Missing or empty text gives NaN, which equals no number, so a poll on it stays false;
        // commas are stripped, so "3,205" parses as 3205.
        return text == null || text.isEmpty() ? Double.NaN : Double.parseDouble(text.replace(",", ""));
    }

    private static JPopupMenu rightClickHeader(PortfolioTable table) throws Exception {
        JPopupMenu[] shown = new JPopupMenu[1];
        SwingUtilities.invokeAndWait(() -> {
            JTableHeader header = table.getTableHeader();
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    5, 5, 1, true, MouseEvent.BUTTON3));
        });
        // Looks on the menu selection path first; if no popup is there, it takes the header's
        // HeaderMouseListener popup when that one is showing.
        RunningProgram.waitFor(() -> {
            for (javax.swing.MenuElement e : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath())
                if (e instanceof JPopupMenu) shown[0] = (JPopupMenu) e;
            if (shown[0] == null)
                for (java.awt.event.MouseListener l : table.getTableHeader().getMouseListeners())
                    if (l instanceof jalrotor.HeaderMouseListener && ((jalrotor.HeaderMouseListener) l).popupMenu().isShowing())
                        shown[0] = ((jalrotor.HeaderMouseListener) l).popupMenu();
            return shown[0] != null;
        });
        assertNotNull(shown[0]);
        return shown[0];
    }

    /**
     * Names come from the column model, so columns hidden through the menu are not listed;
     * String.valueOf turns a null header into "null".
     */
    private static List<String> headers(PortfolioTable table) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < table.getColumnModel().getColumnCount(); i++)
            names.add(String.valueOf(table.getColumnModel().getColumn(i).getHeaderValue()));
        return names;
    }
}
