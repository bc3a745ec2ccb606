package feature.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.company.fundamentals.logic.FundamentalsPanel;
import feature.search.local.locator.PageLocator;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;
import jclient.QuoteRow;
import jclient.action.ActionMenu;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

/** Job 35: a search result's page locator opens the page it points to for the row the user selected. */
public class SearchLocateJobTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    @After
    public void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && panel(w) != null) w.dispose();
            }
        });
    }

    /** The fundamentals result opens the selected ticker's fundamentals, the report the stand-in computed for it. */
    @Test
    public void fundamentalsResultOpensTheSelectedTickersReport() throws Exception {
        CompletableFuture<Contract2> known = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, known::complete);
        Contract2 contract = known.get(10, TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(item(ClientApp.getMainFrame().getJMenuBar(), LabelKeys.PAGE.text())::doClick);
        RunningProgram.waitFor(() -> ClientApp.getInstance().getPageModel() != null);
        PageTableModel page = ClientApp.getInstance().getPageModel();
        assertNotNull(page);
        SwingUtilities.invokeAndWait(() -> {
            page.addRow(new QuoteRow(null, contract));
            int row = page.getRowCount() - 1;
            page.getTable().setRowSelectionInterval(row, row);
        });
        int[] done = {-1};
        SwingUtilities.invokeAndWait(() -> PageLocator.FUNDAMENTALS_PAGE.execute(new LocateListener() {
            @Override public void onComplete(int code) { done[0] = code; }
            @Override public void onError(String message) { throw new AssertionError(message); }
        }));
        RunningProgram.waitFor(() -> report() != null && report().getText().contains("Last price"));
        assertEquals(0, done[0]);
        JEditorPane view = report();
        assertNotNull(view);
        assertTrue(view.isShowing());
        assertTrue(view.getText(), view.getText().contains(contract.getSymbol()) && view.getText().contains("Last price"));
    }

    private static JEditorPane report() {
        for (Window w : Window.getWindows()) {
            FundamentalsPanel p = w.isShowing() ? panel(w) : null;
            if (p != null) return (JEditorPane) ((javax.swing.JScrollPane) p.getComponent(0)).getViewport().getView();
        }
        return null;
    }

    private static FundamentalsPanel panel(Component c) {
        if (c instanceof FundamentalsPanel) return (FundamentalsPanel) c;
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                FundamentalsPanel f = panel(k);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static JMenuItem item(Container bar, String text) throws Exception {
        for (Component c : bar instanceof JMenu ? ((JMenu) bar).getMenuComponents() : bar.getComponents()) {
            if (c instanceof ActionMenu) SwingUtilities.invokeAndWait(((ActionMenu) c)::ensureBuilt);
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
            JMenuItem i = c instanceof JMenu ? item((JMenu) c, text) : null;
            if (i != null) return i;
        }
        return null;
    }
}
