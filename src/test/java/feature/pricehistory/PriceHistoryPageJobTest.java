/*
 * Opens the price history page for a page's selected ticker through the search locator, and checks
 * that a time and sales window opens for that contract. The locator is posted with invokeLater
 * because the first tape of a start shows a modal column dialog. The wait loop answers that dialog
 * and any prompt asking to grow the window, until the locator reports and a tape table has rows.
 * The column-mode message setting is saved before the class runs and put back after it. The
 * helpers return only showing components, searching depth-first.
 */
package feature.pricehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import belvalio.chart.ChartPoint;
import feature.messages.DesktopMessages;
import feature.search.LocateListener;
import feature.search.local.locator.PageLocator;
import feature.tape.TimeSalesTab;
import feature.tape.TimeSalesTab2;
import feature.tape.columns.ColumnModeDialog;
import feature.tape.data.TapeTableModel;
import jclient.ClientApp;
import jclient.PageTableModel;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.tab.TabModel;

public class PriceHistoryPageJobTest {

    private static StubServer server;
    private static boolean asksColumns;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
        // Remembered so that stopServer can restore it.
        asksColumns = DesktopMessages.TAPE_COLUMN_MODE.isEnabled();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        DesktopMessages.TAPE_COLUMN_MODE.setEnabled(asksColumns); // a later first tape asks again, as it would have
        server.close();
    }

    /** The search's price history page opens the price history of the selected ticker in a time and sales window. */
    @Test
    public void priceHistoryPageOpensTheSelectedTickersTape() throws Exception {
        PageTableModel page = RunningProgram.pageWith("1001");
        RunningProgram.waitFor(() -> page.getRowCount() > 0 && page.getRow(page.getRowCount() - 1).getContract() != null);
        // Holds -1 until the locator reports; the test expects completion code 0.
        int[] done = {-1};
        // later: the first tape of a start asks in a modal dialog which columns it shows
        SwingUtilities.invokeLater(() -> {
            // Selects the last row, whose contract the wait above saw loaded.
            int row = page.getRowCount() - 1;
            page.getTable().setRowSelectionInterval(row, row);
            PageLocator.PRICE_HISTORY_PAGE.execute(new LocateListener() {
                @Override public void onComplete(int code) { done[0] = code; }
                @Override public void onError(String message) { throw new AssertionError(message); }
            });
        });
        // the user takes the first choice of columns
        RunningProgram.waitFor(() -> {
            ColumnModeDialog dialog = find(Window.getWindows(), ColumnModeDialog.class);
            // The click is posted to the event thread and checks isShowing again, since the dialog
            // may have closed between polls.
            if (dialog != null) SwingUtilities.invokeLater(() -> { if (dialog.isShowing()) ok(dialog.getContentPane()).doClick(); });
            javax.swing.JOptionPane grow = find(Window.getWindows(), javax.swing.JOptionPane.class); // the chosen mode's wider columns ask whether the window may grow: the user lets it
            // Setting YES_OPTION as the option pane's value answers its prompt with yes.
            if (grow != null) SwingUtilities.invokeLater(() -> grow.setValue(javax.swing.JOptionPane.YES_OPTION));
            return done[0] == 0 && table() != null && table().getRowCount() > 0;
        });
        JTable table = table();
        assertEquals(0, done[0]);
        assertTrue(table.isShowing() && table.getRowCount() > 0);
        // The tape is reached through the window as a TabModel, its first tab as a TimeSalesTab2,
        // and that tab's context.
        TimeSalesTab tape = (TimeSalesTab) ((TimeSalesTab2) ((TabModel) SwingUtilities.getWindowAncestor(table)).getTab(0)).getContext();
        // The chart source's contract id must be 1001, the ticker that was selected.
        assertEquals(1001, ((ChartPoint) tape.getTapeData().getChartSource()).getValue().getConid());
        SwingUtilities.invokeAndWait(SwingUtilities.getWindowAncestor(table)::dispose);
    }

    private static JTable table() {
        for (Window w : Window.getWindows()) {
            // Only showing TabModel windows count, and only a table whose model is a
            // TapeTableModel is returned.
            JTable t = w instanceof TabModel && w.isShowing() ? find(new Component[] {w}, JTable.class) : null;
            if (t != null && t.getModel() instanceof TapeTableModel) return t;
        }
        return null;
    }

    /**
     * Depth-first. A match that is not showing is skipped, but its children are still searched.
     */
    private static <T> T find(Component[] components, Class<T> type) {
        for (Component c : components) {
            if (type.isInstance(c) && c.isShowing()) return type.cast(c);
            T found = c instanceof Container ? find(((Container) c).getComponents(), type) : null;
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns the first button labelled exactly "OK", searching depth-first, or null if there is
     * none.
     */
    private static AbstractButton ok(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && "OK".equals(((AbstractButton) child).getText())) return (AbstractButton) child;
            AbstractButton found = child instanceof Container ? ok((Container) child) : null;
            if (found != null) return found;
        }
        return null;
    }
}
