/*
 * Runs the whole client against a StubServer and exports a page to CSV the way a user would. It
 * opens a page from the menu, adds rows, clicks Export page and picks a file in the chooser.
 * Control passes back and forth between two threads. The test thread waits and asserts, while
 * every component is touched on the Swing event thread through invokeAndWait or invokeLater. The
 * helpers walk the menu bar and the open windows to find the menu item and the file chooser by
 * their text or type.
 */
package jtable.export;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;
import jclient.QuoteRow;
import jclient.action.ActionMenu;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

/** A page's ticker rows are written, under its columns, to the CSV file the user picks from Export page. */
public class PageExportJobTest {

    /**
     * Shared by all tests of the class: started once before the first and closed after the last.
     */
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    @Test
    public void exportPageWritesItsRowsToCsv() throws Exception {
        CompletableFuture<Contract2> known = new CompletableFuture<>();
        // The contract is fetched from the cache first so the quote row holds a full contract with
        // a description, which the CSV line is later matched against. get waits at most 10
        // seconds.
        ClientApp.getInstance().getContractCache().requestContract(1001, known::complete);
        Contract2 contract = known.get(10, TimeUnit.SECONDS);
        // Clicking the page item creates the page model on the event thread; waitFor then polls
        // until the model is set.
        SwingUtilities.invokeAndWait(item(LabelKeys.PAGE.text())::doClick);
        RunningProgram.waitFor(() -> ClientApp.getInstance().getPageModel() != null);
        PageTableModel page = ClientApp.getInstance().getPageModel();
        assertNotNull(page);
        // a ticker row and a note row; the page's built-in columns show the ticker
        SwingUtilities.invokeAndWait(() -> {
            page.addRow(new QuoteRow(null, contract));
            page.addNoteRow(0, "Morning watch list");
        });
        JMenuItem export = item(LabelKeys.EXPORT_PAGE_CONTENT.text());
        // the menu refreshes its items as it opens
        SwingUtilities.invokeAndWait(((ActionMenu) ((javax.swing.JPopupMenu) export.getParent()).getInvoker())::refreshState);
        File file = new File(Files.createTempDirectory("export").toFile(), "page.csv");
        // invokeLater, not invokeAndWait, because the click opens a modal file chooser. Its event
        // call does not return until the chooser closes, so invokeAndWait would block the test
        // thread that has to close it.
        SwingUtilities.invokeLater(export::doClick);
        RunningProgram.waitFor(() -> chooser() != null);
        JFileChooser chooser = chooser();
        assertNotNull(chooser);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            // approveSelection closes the modal chooser with the chosen file, which lets the
            // export go on.
            chooser.approveSelection();
        });
        // The file may exist before its rows are written, so the next wait polls again for the
        // contract's line.
        RunningProgram.waitFor(file::exists);
        // A data row starts with the contract's description and a comma, under the header that
        // starts with the description label.
        String line = contract.getDescription() + ",";
        RunningProgram.waitFor(() -> read(file).contains(line));
        String csv = read(file);
        assertTrue(csv, csv.startsWith(LabelKeys.DESCRIPTION.text() + ","));
        assertTrue(csv, csv.contains("\n" + line));
        // a note row names no contract: the export leaves it out
        assertFalse(csv, csv.contains("Morning watch list"));
    }

    /**
     * Returns "" on IOException, so a file not yet readable just makes the waitFor poll again
     * instead of failing.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /**
     * Only showing windows are searched, so a chooser in a hidden window is not returned.
     */
    private static JFileChooser chooser() {
        for (Window w : Window.getWindows()) {
            JFileChooser c = w.isShowing() ? find(w) : null;
            if (c != null) return c;
        }
        return null;
    }

    /**
     * Depth-first search of the component tree; it returns the first JFileChooser found, or null.
     */
    private static JFileChooser find(Component c) {
        if (c instanceof JFileChooser) return (JFileChooser) c;
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                JFileChooser f = find(k);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static JMenuItem item(String text) throws Exception {
        return item(ClientApp.getMainFrame().getJMenuBar(), text);
    }

    private static JMenuItem item(Container bar, String text) throws Exception {
        // A JMenu keeps its items in its popup, so getMenuComponents is read for menus and
        // getComponents for the bar itself.
        for (Component c : bar instanceof JMenu ? ((JMenu) bar).getMenuComponents() : bar.getComponents()) {
            // ActionMenu children are built on demand, so ensureBuilt runs before they are
            // searched. Because of this invokeAndWait, item must be called from outside the event
            // thread, where invokeAndWait throws.
            if (c instanceof ActionMenu) SwingUtilities.invokeAndWait(((ActionMenu) c)::ensureBuilt);
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
            JMenuItem i = c instanceof JMenu ? item((JMenu) c, text) : null;
            if (i != null) return i;
        }
        return null;
    }
}
