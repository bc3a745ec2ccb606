package feature.tape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.tape.columns.ColumnModeDialog;
import feature.tape.data.TapeRecord;
import feature.tape.data.TapeTableModel;
import jclient.ClientApp;
import jclient.Contract2;
import obtator.jclient.RunningProgram;
import pelbetec.PriceHistoryAction;
import pelbetec.selection.SelectionGroup;
import stubserver.StubServer;
import veldaren.plaf.buttons.NavigationDirection;
import trader.tab.TabModel;

public class TimeSalesJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /**
     * The price history of a contract (as the price history action opens it) shows in the
     * time and sales window, whose tape moves through the contract's price history and lists the
     * server's trades, newest at the top.
     */
    @Test
    public void timeSalesListsTheContractsTrades() throws Exception {
        CompletableFuture<Contract2> contract = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, contract::complete);
        Contract2 abc = contract.get(10, TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(() -> ClientApp.getSettings().getTimeSalesConfig().setColumnMode(cybezo.settings.TapeColumnMode.TICKS)); // as an earlier start saved it
        SwingUtilities.invokeLater(() -> PriceHistoryAction.openHistory(abc, new SelectionGroup(null)));
        // the first tape asks which columns it shows, the saved TICKS preselected: the user takes BARS
        RunningProgram.waitFor(() -> find(Window.getWindows(), ColumnModeDialog.class) != null);
        ColumnModeDialog dialog = find(Window.getWindows(), ColumnModeDialog.class);
        assertNotNull(dialog);
        assertTrue(RunningProgram.onEventThread(() -> button(dialog.getContentPane(), "TICKS").isSelected()));
        SwingUtilities.invokeAndWait(() -> { button(dialog.getContentPane(), "BARS").doClick(); button(dialog.getContentPane(), "OK").doClick(); });
        // its wider columns ask whether the window may grow: the user lets it
        RunningProgram.waitFor(() -> (table() != null && table().getRowCount() > 0) || find(Window.getWindows(), javax.swing.JOptionPane.class) != null);
        javax.swing.JOptionPane grow = find(Window.getWindows(), javax.swing.JOptionPane.class);
        if (grow != null) SwingUtilities.invokeAndWait(() -> button(grow, "Yes").doClick());
        RunningProgram.waitFor(() -> table() != null && table().getRowCount() > 0);
        JTable table = table();
        assertNotNull(table);
        assertTrue(table.isShowing() && table.getRowCount() > 0);
        TimeSalesTab tape = (TimeSalesTab) ((TimeSalesTab2) ((TabModel) SwingUtilities.getWindowAncestor(table)).getTab(0)).getContext();
        // the tape that asked lists bars: its open, high and low columns show (7 columns, 4 with ticks)
        RunningProgram.waitOnEventThread(() -> tape.getTapeData().getColumnMode() == cybezo.settings.TapeColumnMode.BARS && table.getColumnCount() == 7);
        assertEquals(cybezo.settings.TapeColumnMode.BARS, tape.getTapeData().getColumnMode());
        assertEquals(7, (int) RunningProgram.onEventThread(table::getColumnCount));
        List<?> trades = tape.getNavigator().getRows(tape.getTapeData().getChartSource());
        assertEquals(table.getRowCount(), trades.size());
        double price = ((TapeRecord) trades.get(0)).getPrice();
        assertTrue("ABC trades near its price of 50: " + price, price > 40 && price < 60);
        // the first row shows the time of the newest trade
        long newest = ((TapeRecord) trades.get(trades.size() - 1)).getTime();
        int column = 0;
        while (!String.valueOf(table.getColumnModel().getColumn(column).getHeaderValue()).startsWith("Time")) column++;
        assertEquals(new SimpleDateFormat("HH:mm:ss").format(new Date(newest)), cell(table, column));
        // nothing is newer at the top of the fresh tape: Forward is off (it shrank the table to the trades since)
        assertFalse(tape.getNavigator().isAllowed(NavigationDirection.FORWARD));
        // the tape's height changes while it loads (as a reopened window's does): the window is asked again, Forward stays off
        Thread.sleep(600);
        SwingUtilities.invokeAndWait(() -> { tape.getNavigator().navigate(NavigationDirection.TO_THE_TOP); tape.getNavigator().setVisibleRows(30); });
        RunningProgram.waitFor(() -> table.getRowCount() == 30);
        assertFalse(tape.getNavigator().isAllowed(NavigationDirection.FORWARD));
        // the loaded tape is made shorter: it lists only the trades that fit (it has no scroll bar)
        Window tapeWindow = SwingUtilities.getWindowAncestor(table);
        SwingUtilities.invokeAndWait(() -> tapeWindow.setSize(tapeWindow.getWidth(), tapeWindow.getHeight() - 6 * table.getRowHeight()));
        RunningProgram.waitFor(() -> table.getRowCount() > 0 && table.getRowCount() * table.getRowHeight() <= table.getHeight());
        assertTrue(table.getRowCount() > 0 && table.getRowCount() * table.getRowHeight() <= table.getHeight());
        long oldestShown = ((TapeRecord) tape.getNavigator().getRows(tape.getTapeData().getChartSource()).get(0)).getTime();
        // back through the price history: the tape moves to older trades
        AbstractButton back = button(SwingUtilities.getWindowAncestor(table), NavigationDirection.BACKWARD.title());
        assertNotNull(back);
        Thread.sleep(600); // the navigator takes one move each half second (the tape's first load was one)
        SwingUtilities.invokeAndWait(back::doClick);
        RunningProgram.waitFor(() -> newest(tape) < newest);
        assertTrue(newest(tape) < newest);
        // Backward steps from the oldest trade shown: none the user never saw is skipped
        assertTrue(newest(tape) + " from " + oldestShown, newest(tape) >= oldestShown);
        String older = new SimpleDateFormat("HH:mm:ss").format(new Date(newest(tape)));
        int shown = column;
        RunningProgram.waitFor(() -> older.equals(cell(table, shown)));
        assertEquals(older, cell(table, shown));
        // and forward again: the tape moves to the trades after the newest one shown
        AbstractButton forward = button(SwingUtilities.getWindowAncestor(table), NavigationDirection.FORWARD.title());
        long moved = newest(tape);
        RunningProgram.waitFor(forward::isEnabled);
        assertTrue(forward.isEnabled());
        Thread.sleep(600);
        SwingUtilities.invokeAndWait(forward::doClick);
        RunningProgram.waitFor(() -> newest(tape) > moved && newest(tape) != Long.MAX_VALUE);
        assertTrue(newest(tape) > moved && newest(tape) != Long.MAX_VALUE);
        // the table shows the moved trades (its rows follow the navigator's on the event thread) before its cells are searched
        RunningProgram.waitFor(() -> new SimpleDateFormat("HH:mm:ss").format(new Date(newest(tape))).equals(cell(table, shown)));
        // the search box marks the cells showing what the user types (a shown price, a shown size), none for a text found nowhere
        feature.tape.search.SearchBox search = find(new Component[] {tapeWindow}, feature.tape.search.SearchBox.class);
        for (String[] typing : new String[][] {{"Close", null}, {"Volume", null}, {"Close", "99.99x"}}) {
            int marked = 0;
            while (!String.valueOf(table.getColumnModel().getColumn(marked).getHeaderValue()).startsWith(typing[0])) marked++;
            String typed = typing[1] != null ? typing[1] : cell(table, marked);
            SwingUtilities.invokeAndWait(() -> search.setText(typed));
            assertEquals(typed, typing[1] == null, !background(table, marked).equals(background(table, shown)));
            // a marked cell's text reads on its mark: far darker or lighter than the mark
            int at = marked;
            java.awt.Component markedCell = RunningProgram.onEventThread(() -> table.prepareRenderer(table.getCellRenderer(0, at), 0, at));
            assertTrue(typed, typing[1] != null || Math.abs(brightness(markedCell.getForeground()) - brightness(markedCell.getBackground())) > 125);
        }
        SwingUtilities.invokeAndWait(tapeWindow::dispose);
        // an empty tape from the toolbar: a symbol typed into its contract box (Enter) lists that contract's newest trades, and so does the next one
        jtoolbar.ToolbarButton open = (jtoolbar.ToolbarButton) ClientApp.getMainFrame().findComponent(jtoolbar.JtsToolbar.TIME_AND_SALES);
        SwingUtilities.invokeAndWait(open.getButton()::doClick);
        RunningProgram.waitFor(() -> table() != null);
        TimeSalesTab empty = (TimeSalesTab) ((TimeSalesTab2) ((TabModel) SwingUtilities.getWindowAncestor(table())).getTab(0)).getContext();
        javax.swing.JTextField symbol = (javax.swing.JTextField) ((veldaren.ScannerTabPanel) empty.getHeader().getContractBox().getEditor()).getField().getInputComponent();
        for (String typed : new String[] {"ABC", "XYZ"}) {
            double low = typed.equals("ABC") ? 40 : 100; // ABC trades near 50, XYZ near 120
            Thread.sleep(600); // the navigator loads a new contract's trades only half a second after its last move
            SwingUtilities.invokeAndWait(() -> { symbol.setText(typed); symbol.postActionEvent(); });
            // read on the event thread, which reloads the rows (TimeSalesPanel.refreshRows clears them first)
            RunningProgram.waitOnEventThread(() -> price(empty) > low && price(empty) < low + 40 && table() != null && table().getRowCount() > 0);
        }
        SwingUtilities.invokeAndWait(SwingUtilities.getWindowAncestor(table())::dispose);
    }

    /** A tape showing a saved spread, then given another source, no longer listens to the spread's legs. */
    @Test
    public void replacedSpreadLetsGoOfItsLegs() throws Exception {
        ClientApp.getInstance().setFlag("SPREADTAPE", true); // the feature the stand-in does not send
        try {
            String leg = "<Stock class=\"feature.customspread.Stock\"><String name=\"m_symbol\">%s</String><ConidExchangePair name=\"m_saveData\">"
                    + "<Integer name=\"m_conid\">%d</Integer><String name=\"m_exchange\">SMART</String></ConidExchangePair></Stock>";
            feature.customspread.CustomSpread spread = feature.customspread.CustomSpread.fromXml("<CustomSpread><Tokens name=\"m_tokens\">"
                    + String.format(leg, "ABC", 1001) + "<Operator class=\"feature.customspread.Operator\">Sub</Operator>"
                    + String.format(leg, "XYZ", 1002) + "</Tokens><Integer name=\"m_id\">0</Integer></CustomSpread>");
            TapeController tape = new TapeController(new com.ib.chart.timesales.columns.TapeColumnSet()); // as the time and sales tab makes it
            SwingUtilities.invokeAndWait(() -> tape.setChartData(new belvalio.chart.SpreadChartSource(spread)));
            RunningProgram.waitFor(() -> spread.getLegs().size() == 2 && hostListeners(spread.getLegs().get(1)).contains(TapeController.hostListenerOf(tape)));
            SwingUtilities.invokeAndWait(() -> tape.setChartData(belvalio.chart.ChartSource.EMPTY));
            for (Contract2 stock : spread.getLegs()) {
                assertFalse(stock.getSymbol(), hostListeners(stock).contains(TapeController.hostListenerOf(tape)));
            }
            SwingUtilities.invokeAndWait(() -> tape.setChartData(new belvalio.chart.SpreadChartSource(spread)));
            RunningProgram.waitFor(() -> hostListeners(spread.getLegs().get(1)).contains(TapeController.hostListenerOf(tape)));
            SwingUtilities.invokeAndWait(tape::destroy); // closing the tab lets go of them too
            for (Contract2 stock : spread.getLegs()) {
                assertFalse(stock.getSymbol(), hostListeners(stock).contains(TapeController.hostListenerOf(tape)));
            }
        } finally {
            ClientApp.getInstance().setFlag("SPREADTAPE", false);
        }
    }

    private static java.util.Set<?> hostListeners(Contract2 contract) {
        try {
            java.lang.reflect.Field listeners = Contract2.class.getDeclaredField("m_hostListeners");
            listeners.setAccessible(true);
            return (java.util.Set<?>) listeners.get(contract);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double price(TimeSalesTab tape) {
        List<?> trades = tape.getNavigator().getRows(tape.getTapeData().getChartSource());
        return trades.isEmpty() ? 0 : ((TapeRecord) trades.get(0)).getPrice();
    }

    private static String cell(JTable table, int column) {
        String[] shown = new String[1];
        try {
            SwingUtilities.invokeAndWait(() -> shown[0] = ((JLabel) table.prepareRenderer(table.getCellRenderer(0, column), 0, column)).getText());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return shown[0];
    }

    private static java.awt.Color background(JTable table, int column) throws Exception {
        java.awt.Color[] shown = new java.awt.Color[1];
        SwingUtilities.invokeAndWait(() -> shown[0] = table.prepareRenderer(table.getCellRenderer(0, column), 0, column).getBackground());
        return shown[0];
    }

    private static int brightness(java.awt.Color c) {
        return (299 * c.getRed() + 587 * c.getGreen() + 114 * c.getBlue()) / 1000;
    }

    private static long newest(TimeSalesTab tape) {
        List<?> trades = tape.getNavigator().getRows(tape.getTapeData().getChartSource());
        return trades.isEmpty() ? Long.MAX_VALUE : ((TapeRecord) trades.get(trades.size() - 1)).getTime();
    }

    private static JTable table() {
        for (Window w : Window.getWindows()) {
            JTable t = w instanceof TabModel && w.isShowing() ? find(new Component[] {w}, JTable.class) : null;
            if (t != null && t.getModel() instanceof TapeTableModel) return t;
        }
        return null;
    }

    private static <T> T find(Component[] components, Class<T> type) {
        for (Component c : components) {
            if (type.isInstance(c) && c.isShowing()) return type.cast(c);
            T found = c instanceof Container ? find(((Container) c).getComponents(), type) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) return (AbstractButton) child;
            AbstractButton found = child instanceof Container ? button((Container) child, text) : null;
            if (found != null) return found;
        }
        return null;
    }
}
