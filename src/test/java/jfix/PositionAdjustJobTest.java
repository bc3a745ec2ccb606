/*
 * Drives the running client's GUI end to end against a StubServer. Each test opens the account
 * window, waits for the portfolio table's three rows, and right-clicks a row or a page ticker by
 * dispatching a synthetic button-3 press. It then picks a popup item by its localized text and
 * polls both the server's last-liquidation record and the table until they agree. The server is
 * started once for the class and shared, as is the ClientApp singleton, so each test hides the
 * account window it showed, and tests that set marks clear them again. Helpers find popup items
 * through MenuSelectionManager's selected path, find rows by contract id and read the rendered
 * text of the Last_to_Liquadate column.
 */
package jfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.risk.DebugFlags;
import jalrotor.AccountFactory;
import jalrotor.portfolio.PortfolioTable;
import jclient.ClientApp;
import ji18n.Language;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

public class PositionAdjustJobTest {

    /**
     * Set once in startProgram and shared by every test; tests read its per-user last-liquidation
     * record to see what the client sent.
     */
    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        // The returned server is the one whose state the tests poll, so it must be stored before
        // any test runs.
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** The portfolio's adjust-position item (row popup menu) sends a PositionAdjustRequest; the server's position report shows the new size and cost. */
    @Test
    public void adjustPositionGoesToTheServerAndBack() throws Exception {
        AccountFactory account = (AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        SwingUtilities.invokeAndWait(account::showWindow);
        PortfolioTable table = account.getPortfolio().getTable();
        // Three rows must be present because popupItem scans the model by contract id with no
        // bound, so it relies on contract 1001 being loaded.
        RunningProgram.waitFor(() -> table.getRowCount() == 3);
        JMenuItem adjust = popupItem(account, table, 1001, "Adjust_Position_And_Cost");
        // invokeLater rather than invokeAndWait: the click opens a modal JOptionPane, which would
        // block the event-thread call until the dialog closed and hang the test thread here.
        SwingUtilities.invokeLater(adjust::doClick);
        // One-element array so the polling lambda below can hand back the pane it finds.
        JOptionPane[] pane = new JOptionPane[1];
        // Scans every showing window for a JDialog whose first content component is a JOptionPane;
        // the assignment inside anyMatch captures that pane as a side effect, and its non-null
        // check is true once assigned.
        RunningProgram.waitFor(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing)
                .anyMatch(w -> w instanceof javax.swing.JDialog && ((javax.swing.JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane
                        && (pane[0] = (JOptionPane) ((javax.swing.JDialog) w).getContentPane().getComponent(0)) != null));
        assertNotNull(pane[0]);
        // The pane's message is the form; its components 1 and 3 are cast to text fields and
        // filled with size and cost, so a reordered form breaks these casts.
        java.awt.Container form = (java.awt.Container) pane[0].getMessage();
        // Filling the fields and setting the value happen in one event-thread task, so the dialog
        // closes with both texts already in place.
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) form.getComponent(1)).setText("150");
            ((JTextField) form.getComponent(3)).setText("48.5");
            // Setting OK_OPTION as the pane's value closes the dialog as if OK were pressed.
            pane[0].setValue(JOptionPane.OK_OPTION);
        });
        // The null check comes first because row returns null while the contract's row is missing,
        // for example during a table refresh; the wait ends only once the report carries size 150.
        RunningProgram.waitFor(() -> row(account, 1001) != null && row(account, 1001).getSize() == 150);
        DebugFlags position = row(account, 1001);
        // Delta 0: size and cost must come back exactly as typed, 150 and 48.5.
        assertEquals(150, position.getSize(), 0);
        assertEquals(48.5, position.getAvgCost(), 0);
        SwingUtilities.invokeAndWait(account::hideWindow);
    }

    /** The row popup's last-liquidation items mark the position at the server, the column shows the mark, and Show/Hide clears it again. */
    @Test
    public void lastLiquidationMarkGoesToTheServer() throws Exception {
        AccountFactory account = (AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        SwingUtilities.invokeAndWait(account::showWindow);
        PortfolioTable table = account.getPortfolio().getTable();
        RunningProgram.waitFor(() -> table.getRowCount() == 3);
        // Falls back to "demo" so the key matches the server's record for the session when no
        // account is picked.
        String user = ClientApp.getInstance().currentAccount() != null ? ClientApp.getInstance().currentAccount() : "demo"; // no account picked: the session's
        SwingUtilities.invokeAndWait(popupItem(account, table, 1002, "Set_Last_Liquidation")::doClick);
        // Waits for the server first, then asserts the whole list, so only 1002 may be marked and
        // the other two contracts not.
        RunningProgram.waitFor(() -> server.getLastLiquidations().of(user).contains("1002"));
        assertEquals("[1002]", server.getLastLiquidations().of(user).toString());
        // Compares the column's rendered text with the YES label, so the client must have
        // refreshed the row after the server accepted the mark.
        assertEquals(trader.common.tag.LabelKeys.YES.getText(), lastToLiquidate(account, table, 1002));
        // The Show/Hide item acts as a toggle on a marked row; the waits below expect it to empty
        // the server's list and show NO.
        SwingUtilities.invokeAndWait(popupItem(account, table, 1002, "Show_Hide_Last_Liquidation")::doClick);
        RunningProgram.waitFor(() -> server.getLastLiquidations().of(user).isEmpty());
        assertEquals("[]", server.getLastLiquidations().of(user).toString());
        assertEquals(trader.common.tag.LabelKeys.NO.getText(), lastToLiquidate(account, table, 1002));
        SwingUtilities.invokeAndWait(account::hideWindow);
    }

    /** With two rows selected, the row popup's last-liquidation items mark both positions at the server and clear them again. */
    @Test
    public void lastLiquidationMarksTheSelectedRows() throws Exception {
        AccountFactory account = (AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        SwingUtilities.invokeAndWait(account::showWindow);
        PortfolioTable table = account.getPortfolio().getTable();
        RunningProgram.waitFor(() -> table.getRowCount() == 3);
        String user = ClientApp.getInstance().currentAccount() != null ? ClientApp.getInstance().currentAccount() : "demo";
        // Order matters: the clear pass expects the three marks the set pass left on the server.
        for (String key : new String[] {"Set_Last_Liquidation", "Clear_Last_Liquidation"}) {
            // Quiet-period wait: every model event moves the timestamp, so the wait ends only
            // after 1500 ms with no event; an event at 1000 ms pushes the earliest end to 2500 ms.
            long[] changed = {System.currentTimeMillis()};
            javax.swing.event.TableModelListener settle = e -> changed[0] = System.currentTimeMillis();
            table.getModel().addTableModelListener(settle);
            RunningProgram.waitFor(() -> System.currentTimeMillis() - changed[0] > 1500); // a refresh drops the selection
            table.getModel().removeTableModelListener(settle);
            SwingUtilities.invokeAndWait(() -> {
                // Closes any popup left open so item finds only the one this press opens.
                MenuSelectionManager.defaultManager().clearSelectedPath();
                // All three rows, 0 to 2, are selected before the press lands on row 0.
                table.setRowSelectionInterval(0, 2);
                java.awt.Rectangle cell = table.getCellRect(0, 0, true);
                table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                        cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
            });
            JMenuItem[] found = new JMenuItem[1];
            // Also waits for the single-row item Adjust_Position_And_Cost to be absent, which the
            // test reads as the popup for a multi-row selection.
            RunningProgram.waitFor(() -> (found[0] = item(Language.getText(key))) != null && item(Language.getText("Adjust_Position_And_Cost")) == null);
            SwingUtilities.invokeAndWait(found[0]::doClick);
            // A set pass expects all three contract ids in order; a clear pass expects an empty
            // list.
            String expected = key.startsWith("Set") ? "[1001, 1002, 1003]" : "[]";
            RunningProgram.waitFor(() -> server.getLastLiquidations().of(user).toString().equals(expected));
            assertEquals(expected, server.getLastLiquidations().of(user).toString());
        }
        // Leaves no selection behind for later tests that share the table.
        SwingUtilities.invokeAndWait(table::clearSelection);
        SwingUtilities.invokeAndWait(account::hideWindow);
    }

    /** A page ticker's menu item Liquidate_last marks the position at the server, the portfolio shows it marked, and the item (then Cancel_liquidate_last) clears it. */
    @Test
    public void tickerMenuLiquidateLastGoesToTheServer() throws Exception {
        // Menu 0 of the main window's bar; ensureBuilt fills its items before the loop reads them,
        // since the loop finds the PAGE item by text.
        JMenu main = ClientApp.getMainFrame().getJMenuBar().getMenu(0);
        SwingUtilities.invokeAndWait(((jclient.action.ActionMenu) main)::ensureBuilt);
        // Clicks each item whose text is the PAGE label, which opens a page whose model is read
        // below.
        for (int i = 0; i < main.getItemCount(); i++)
            if (main.getItem(i) != null && trader.common.tag.LabelKeys.PAGE.text().equals(main.getItem(i).getText())) SwingUtilities.invokeAndWait(main.getItem(i)::doClick);
        jclient.PageTableModel page = ClientApp.getInstance().getPageModel();
        // A one-line CSV with contract 1001 is imported, so the page has exactly one ticker row.
        java.io.File tickers = java.io.File.createTempFile("tickers", ".csv");
        java.nio.file.Files.write(tickers.toPath(), java.util.List.of("1001"));
        page.importFrom(tickers.getPath());
        // The table must be showing, not just filled, because the right-click helper needs a
        // laid-out cell rectangle.
        RunningProgram.waitFor(() -> page.getRowCount() == 1 && page.getTable().isShowing());
        SwingUtilities.invokeAndWait(tickerMenuItem(page, "Liquidate_last")::doClick);
        // Here the user is fixed to "demo", unlike the portfolio tests which look up the current
        // account.
        RunningProgram.waitFor(() -> server.getLastLiquidations().of("demo").contains("1001"));
        assertEquals("[1001]", server.getLastLiquidations().of("demo").toString());
        AccountFactory account = (AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        SwingUtilities.invokeAndWait(account::showWindow);
        PortfolioTable table = account.getPortfolio().getTable();
        // Waits for row 1001 as well as three rows, since lastToLiquidate scans for it without a
        // bound.
        RunningProgram.waitFor(() -> table.getRowCount() == 3 && row(account, 1001) != null);
        assertEquals(trader.common.tag.LabelKeys.YES.getText(), lastToLiquidate(account, table, 1001));
        SwingUtilities.invokeAndWait(account::hideWindow);
        // The same ticker row's menu, now marked, offers Cancel_liquidate_last, which must empty
        // the server's list.
        SwingUtilities.invokeAndWait(tickerMenuItem(page, "Cancel_liquidate_last")::doClick);
        RunningProgram.waitFor(() -> server.getLastLiquidations().of("demo").isEmpty());
        assertEquals("[]", server.getLastLiquidations().of("demo").toString());
    }

    /** Right-clicks the page's first ticker and returns its menu's item of that text key. */
    private static JMenuItem tickerMenuItem(jclient.PageTableModel page, String key) throws Exception {
        // Clears any open menu path, then presses button 3 two pixels inside cell (0,0), so the
        // popup is for the first ticker.
        SwingUtilities.invokeAndWait(() -> {
            MenuSelectionManager.defaultManager().clearSelectedPath();
            java.awt.Rectangle cell = page.getTable().getCellRect(0, 0, true);
            page.getTable().dispatchEvent(new MouseEvent(page.getTable(), MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        JMenuItem[] found = new JMenuItem[1];
        // Polls because the popup may show after the dispatched press returns; the assert turns a
        // null into a failure naming the key.
        RunningProgram.waitFor(() -> (found[0] = item(Language.getText(key))) != null);
        assertNotNull(key, found[0]);
        return found[0];
    }

    /** Right-clicks the contract's row once the rows settled and returns the popup's item of that text key. */
    private static JMenuItem popupItem(AccountFactory account, PortfolioTable table, int conid, String key) throws Exception {
        // Same 1500 ms quiet period as the multi-row test: the row index looked up below must not
        // shift from a model refresh between lookup and press.
        long[] changed = {System.currentTimeMillis()};
        javax.swing.event.TableModelListener settle = e -> changed[0] = System.currentTimeMillis();
        table.getModel().addTableModelListener(settle);
        RunningProgram.waitFor(() -> System.currentTimeMillis() - changed[0] > 1500);
        table.getModel().removeTableModelListener(settle);
        SwingUtilities.invokeAndWait(() -> {
            // Linear search by contract id in model order with no end check, so the caller's wait
            // for the loaded rows is what keeps it in range.
            int row = 0;
            while (account.getPortfolio().getTableModel().getRow(row).getPosition().getConid() != conid) row++;
            java.awt.Rectangle cell = table.getCellRect(row, 0, true);
            // The press lands two pixels inside the row's first cell, so the popup opens for that
            // row.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        JMenuItem[] found = new JMenuItem[1];
        RunningProgram.waitFor(() -> (found[0] = item(Language.getText(key))) != null);
        assertNotNull(key, found[0]);
        return found[0];
    }

    /** The text the Last_to_Liquadate column shows in the contract's row. */
    private static String lastToLiquidate(AccountFactory account, PortfolioTable table, int conid) throws Exception {
        // The array carries the text out of the event-thread task; it stays null when no column
        // has that header.
        String[] text = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            int row = 0;
            while (account.getPortfolio().getTableModel().getRow(row).getPosition().getConid() != conid) row++;
            // Finds the column by its header name, then asks the table to prepare that cell's
            // renderer and reads the resulting label's text, which is what the user sees rather
            // than the model value.
            for (int c = 0; c < table.getColumnCount(); c++)
                if ("Last_to_Liquadate".equals(table.getColumnName(c)))
                    text[0] = ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(row, c), row, c)).getText();
        });
        return text[0];
    }

    /** The position the portfolio table shows in its row of the contract. */
    private static DebugFlags row(AccountFactory account, int conid) {
        // Bounded by the view's row count but reads the model at the same index, so it relies on
        // view and model rows matching; returns null when the contract is absent.
        for (int i = 0; i < account.getPortfolio().getTable().getRowCount(); i++) {
            DebugFlags position = account.getPortfolio().getTableModel().getRow(i).getPosition();
            if (position.getConid() == conid) return position;
        }
        return null;
    }

    /** The item of that text in the showing popup menu; null while none shows. */
    private static JMenuItem item(String text) {
        // The selected path holds the open popup; only its direct children are checked, not items
        // inside submenus.
        for (MenuElement path : MenuSelectionManager.defaultManager().getSelectedPath()) {
            if (path instanceof JPopupMenu) {
                for (java.awt.Component c : ((JPopupMenu) path).getComponents()) {
                    if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
                }
            }
        }
        return null;
    }
}
