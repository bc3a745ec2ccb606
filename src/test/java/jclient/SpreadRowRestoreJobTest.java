/*
 * Opens a page from the main menu, hands MainContent.restoreTickers a list of saved ticker
 * entries, and checks which rows the page ends up holding and where. Menu items are found by
 * walking the main frame's menu bar on the event thread, building lazy menus on the way. Every
 * click and restore runs through invokeAndWait, so the page model can be read straight afterwards.
 * Each test closes its page through the close menu item, and the spread feature flag set by the
 * first test is cleared before the shared server is closed.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import belvalio.MainContent;
import feature.customspread.SpreadRow;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

/** A saved page's formula spread row (type 8) is restored into a page opened from the main menu. */
public class SpreadRowRestoreJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        // One server serves both tests; it is closed only in the class teardown.
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // The flag is held by the ClientApp singleton, so it is cleared here to keep it from
        // outlasting this class.
        ClientApp.getInstance().setFlag("CUSTOMSPREADS", false);
        server.close();
    }

    @Test
    public void savedSpreadRowIsRestoredIntoThePage() throws Exception {
        ClientApp.getInstance().setFlag("CUSTOMSPREADS", true); // the feature the stand-in does not send
        JMenuItem pageItem = MainMenuItems.find(LabelKeys.PAGE.text());
        SwingUtilities.invokeAndWait(pageItem::doClick);
        // Read after the click has finished on the event thread, so the model is the one the page
        // item just made.
        PageTableModel page = ClientApp.getInstance().getPageModel();
        assertNotNull(page);
        TickerEntry entry = new TickerEntry();
        entry.setType(8);
        entry.setSymbol("ABC-DEF");
        entry.setSpread("\"ABC\"-\"DEF\"");
        ArTickerEntry entries = new ArTickerEntry();
        entries.add(entry);
        // The last argument is page index 0; the restore runs on the event thread like the menu
        // clicks.
        SwingUtilities.invokeAndWait(() -> MainContent.restoreTickers(page, entries, 0));
        assertEquals(1, page.getRowCount());
        assertTrue(page.getRow(0) instanceof SpreadRow);
        SpreadRow row = (SpreadRow) page.getRow(0);
        // The restored row must point back at the page it was put into, not merely sit among its
        // rows.
        assertEquals(page, row.getOwner());
        assertEquals("ABC-DEF", row.getSpread().toText());
        SwingUtilities.invokeAndWait(MainMenuItems.find(LabelKeys.CLOSE_ACTION.text())::doClick);
    }

    /** A saved account row comes back at its saved row of the page, under the note saved above it. */
    @Test
    public void savedAccountRowIsRestoredAtItsRow() throws Exception {
        SwingUtilities.invokeAndWait(MainMenuItems.find(LabelKeys.PAGE.text())::doClick);
        PageTableModel page = ClientApp.getInstance().getPageModel();
        TickerEntry note = new TickerEntry();
        note.setType(7);
        note.setSymbol("note");
        note.setCode("my accounts");
        TickerEntry account = new TickerEntry();
        account.setSymbol("ABC");
        account.setEc(1001);
        account.setAccount("DU1234");
        ArTickerEntry entries = new ArTickerEntry();
        entries.add(note);
        entries.add(account);
        SwingUtilities.invokeAndWait(() -> MainContent.restoreTickers(page, entries, 0)); // the first page: page index 0, the account on its row 1
        assertEquals(2, page.getRowCount());
        // Entries are restored in list order, so row 0 holds the entry typed 7 and row 1 the
        // account entry, whose label is its account.
        assertEquals("DU1234", ((ValueRow) page.getRow(1)).getLabel());
        SwingUtilities.invokeAndWait(MainMenuItems.find(LabelKeys.CLOSE_ACTION.text())::doClick);
    }

    /** The items of the main menu bar, found as a user opens the menus. */
    static final class MainMenuItems {
        static JMenuItem find(String text) throws Exception {
            JMenuItem[] found = new JMenuItem[1];
            // The menu bar is walked on the event thread because walking it builds menus; the
            // one-element array carries the result out of the lambda.
            SwingUtilities.invokeAndWait(() -> found[0] = find(ClientApp.getMainFrame().getJMenuBar().getSubElements(), text));
            assertNotNull(text, found[0]);
            return found[0];
        }

        private static JMenuItem find(javax.swing.MenuElement[] elements, String text) {
            for (javax.swing.MenuElement e : elements) {
                // An ActionMenu fills its items lazily, so it is built and refreshed before its
                // children are searched, or its items would not be found.
                if (e instanceof jclient.action.ActionMenu) {
                    ((jclient.action.ActionMenu) e).ensureBuilt();
                    ((jclient.action.ActionMenu) e).refreshState();
                }
                if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText())) return (JMenuItem) e;
                // A JMenu's items sit in its popup menu's sub elements; the search is depth-first
                // and returns the first item whose text matches exactly.
                JMenuItem inner = find(e instanceof javax.swing.JMenu ? ((javax.swing.JMenu) e).getPopupMenu().getSubElements() : e.getSubElements(), text);
                if (inner != null) return inner;
            }
            return null;
        }
    }
}
