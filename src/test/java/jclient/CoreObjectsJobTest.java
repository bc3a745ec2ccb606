/*
 * Checks four paths through the client's core objects against one StubServer session that the
 * whole class shares. Each UI step runs on the event thread through invokeAndWait. Results that
 * depend on server replies are polled with RunningProgram.waitFor or taken from a
 * CompletableFuture with a ten-second limit. The first test hides the account window and clears
 * the popup selection when it ends, so no menu or window from it is left open for the others. The
 * item helper finds an entry only while its popup menu is on the menu selection path.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jalrotor.AccountFactory;
import jalrotor.portfolio.PortfolioTable;
import ji18n.Language;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

/**
 * The main window takes the portfolio's new tickers; the logon's position replies are the session's
 * portfolio; an option chain request of the option hedger is answered; a contract made from a definition gets its underlying.
 */
public class CoreObjectsJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        // Started once with no extra permissions; all four tests use this one session.
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** The portfolio row popup's Create_Ticker item adds the position's contract to the main window's page and selects it. */
    @Test
    public void createTickerGoesToTheMainWindowsPage() throws Exception {
        JMenu menu = ClientApp.getMainFrame().getJMenuBar().getMenu(0);
        // The menu builds its items lazily; ensureBuilt fills it, so the loop can find the Page
        // item without opening the menu.
        SwingUtilities.invokeAndWait(((jclient.action.ActionMenu) menu)::ensureBuilt);
        JMenuItem pageItem = null;
        // Null entries, which JMenu.getItem gives for non-item components, are skipped; the last
        // item with the Page text wins.
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && LabelKeys.PAGE.text().equals(menu.getItem(i).getText())) pageItem = menu.getItem(i);
        }
        SwingUtilities.invokeAndWait(pageItem::doClick);
        PageTableModel page = ClientApp.getInstance().getPageModel();
        // A freshly created page starts with no rows.
        assertEquals(0, page.getRowCount());

        AccountFactory account = (AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        SwingUtilities.invokeAndWait(account::showWindow);
        PortfolioTable table = account.getPortfolio().getTable();
        // The three positions of the logon have to be in the table before a row can be picked.
        RunningProgram.waitFor(() -> table.getRowCount() == 3);
        SwingUtilities.invokeAndWait(() -> {
            // Table order is not assumed, so the row of conid 1002 is searched for; the loop
            // relies on that row being present.
            int row = 0;
            while (account.getPortfolio().getTableModel().getRow(row).getPosition().getConid() != 1002) row++;
            java.awt.Rectangle cell = table.getCellRect(row, 0, true);
            // A MOUSE_PRESSED with BUTTON3 and popupTrigger set, two pixels inside the row's first
            // cell, acts as a right click; the popup may show later, hence the poll.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        JMenuItem[] ticker = new JMenuItem[1];
        // item only finds the entry once the popup is on the menu selection path.
        RunningProgram.waitFor(() -> (ticker[0] = item(Language.getText("Create_Ticker"))) != null);
        assertNotNull(ticker[0]);
        SwingUtilities.invokeAndWait(ticker[0]::doClick);

        // The new ticker row and its selection may come after the click returns, so both are
        // polled.
        RunningProgram.waitFor(() -> page.getRowCount() == 1 && page.selectedRow() != null);
        assertEquals(1, page.getRowCount());
        assertEquals(1002, page.getRow(0).getContract().getConid());
        assertEquals(page.getRow(0), page.selectedRow());
        // Closes the popup if it is still open, so no menu carries over into the next test.
        SwingUtilities.invokeAndWait(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
        SwingUtilities.invokeAndWait(account::hideWindow);
    }

    /** The position replies of the logon's request (one report a position, then the ack) are the session's portfolio, with their sizes. */
    @Test
    public void logonPositionsAreTheSessionsPortfolio() throws Exception {
        Map<Integer, Double> sizes = new HashMap<>();
        // Positions may still be arriving, so the map is cleared and rebuilt on every poll until
        // three conids are present.
        RunningProgram.waitFor(() -> {
            sizes.clear();
            for (Iterator<ia.Position> it = ClientApp.getInstance().getPortfolio().positionIterator(); it.hasNext();) {
                ia.Position p = it.next();
                sizes.put(p.conid(), p.size());
            }
            return sizes.size() == 3;
        });
        // the stand-in's account starts long 100 and 50 and short 2 of its three contracts
        assertEquals(100, sizes.get(1001), 0);
        assertEquals(50, sizes.get(1002), 0);
        assertEquals(-2, sizes.get(1003), 0);
        // A negative size, -2 here, is what makes conid 1003 a short position.
        assertTrue(ClientApp.getInstance().positionPolicy().isShort(1003));

        // the portfolio card of the activity monitor shows them (it hears each later reply)
        feature.activitymonitor.ui.PortfolioActivityPanel[] card = new feature.activitymonitor.ui.PortfolioActivityPanel[1];
        // Built on the event thread as a Swing component; its rows are then polled rather than
        // read right after it is made.
        SwingUtilities.invokeAndWait(() -> card[0] = new feature.activitymonitor.ui.PortfolioActivityPanel());
        RunningProgram.waitFor(() -> card[0].getTable().getRowCount() == 3);
        assertEquals(3, card[0].getTable().getRowCount());
        SwingUtilities.invokeAndWait(card[0]::destroy);
    }

    /** An option chain request by symbol (as the option hedger's request queue sends it) brings the stand-in's chain. */
    @Test
    public void optionChainRequestBringsTheChain() throws Exception {
        CompletableFuture<elrelin.SecDefResponse> answer = new CompletableFuture<>();
        // answer::complete passes the response into the future; get then waits at most ten seconds
        // and throws a TimeoutException if no answer comes. The empty anonymous RequestSource
        // serves as the requester.
        ClientApp.getInstance().requestOptionChain(jfix.OptionChainRequest.create("XYZ", jfix.SecurityType.DEFAULT, "SMART", 0),
                new RequestSource() { }, answer::complete);
        elrelin.ChoiceList contracts = answer.get(10, TimeUnit.SECONDS).getContracts();
        // 2 rights × 5 strikes × 2 expiries = 20 definitions.
        assertEquals(20, contracts.size()); // calls and puts at five strikes, two expiries
        for (elrelin.ContractDefinition d : contracts) {
            assertEquals("XYZ", d.getSymbol());
            assertEquals(jfix.SecType.OPT, d.getSecType());
        }
    }

    /** A contract made from a server definition that names its underlying gets that contract as its underlying. */
    @Test
    public void definitionsUnderlyingBecomesTheContractsUnderlying() throws Exception {
        elrelin.ContractDefinition d = new elrelin.ContractDefinition();
        // The definition's conid is new, while its underlying id 1003 is one of the session's
        // position contracts.
        d.setConId(1003000);
        d.setSymbol("IDX");
        d.setSecType(jfix.SecType.FOP);
        d.setUnderlyingConId(1003);
        Contract2 option = ClientApp.getInstance().getContractFactory().create(d);
        // The underlying is resolved asynchronously, so hasUnderlying is polled.
        RunningProgram.waitFor(option::hasUnderlying);
        assertEquals(1003, option.getUnderlyingConId());
        // The FUT type shows that the factory looked up the contract for 1003, not merely the id.
        assertEquals(jfix.SecType.FUT, option.getUnderlying().getSecType());
    }

    /** The item of that text in the showing popup menu; null while none shows. */
    private static JMenuItem item(String text) {
        for (MenuElement path : MenuSelectionManager.defaultManager().getSelectedPath()) {
            // Only popup menus on the path are searched, and only their direct children, so items
            // of submenus are not found.
            if (path instanceof JPopupMenu) {
                for (java.awt.Component c : ((JPopupMenu) path).getComponents()) {
                    if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
                }
            }
        }
        return null;
    }
}
