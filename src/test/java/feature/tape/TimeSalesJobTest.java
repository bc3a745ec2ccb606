package feature.tape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import belvalio.chart.ChartPoint;
import feature.tape.columns.ColumnModeDialog;
import feature.tape.data.TapeRecord;
import feature.tape.data.TapeTableModel;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.timesales.TimeSalesWindow;
import obtator.jclient.RunningProgram;
import pelbetec.selection.SelectionGroup;
import stubserver.StubServer;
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
     * Job 28: time and sales of a contract (as the ticker menu's item and the price history action
     * open it) moves through the contract's price history and lists the server's trades.
     */
    @Test
    public void timeSalesListsTheContractsTrades() throws Exception {
        CompletableFuture<Contract2> contract = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, contract::complete);
        Contract2 abc = contract.get(10, TimeUnit.SECONDS);
        SwingUtilities.invokeLater(() -> TimeSalesWindow.open(new ChartPoint(abc), new SelectionGroup(null)));
        // the first tape asks which columns it shows: the user takes the first choice
        RunningProgram.waitFor(() -> find(Window.getWindows(), ColumnModeDialog.class) != null);
        ColumnModeDialog dialog = find(Window.getWindows(), ColumnModeDialog.class);
        assertNotNull(dialog);
        SwingUtilities.invokeAndWait(() -> button(dialog.getContentPane(), "OK").doClick());
        RunningProgram.waitFor(() -> table() != null && table().getRowCount() > 0);
        JTable table = table();
        assertNotNull(table);
        assertTrue(table.isShowing() && table.getRowCount() > 0);
        TimeSalesTab tape = (TimeSalesTab) ((TimeSalesTab2) ((TabModel) SwingUtilities.getWindowAncestor(table)).getTab(0)).getContext();
        List<?> trades = tape.getNavigator().getRows(tape.getTapeData().getChartSource());
        assertEquals(table.getRowCount(), trades.size());
        double price = ((TapeRecord) trades.get(0)).getPrice();
        assertTrue("ABC trades near its price of 50: " + price, price > 40 && price < 60);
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
