/*
 * Drives the running client against a stub server that is started once for the class. Basket CSV
 * files are written to temporary files and loaded through the BasketFileChooser that a
 * BasketWindow opens. The tests then watch the windows, dialogs and the connection's traffic log.
 * The helpers find, window and yes search the showing windows' component trees, and
 * RunningProgram.waitFor polls until the event thread has produced what the next step needs. Steps
 * that open a dialog the test must answer run through invokeLater, so the test thread is not held
 * while the dialog waits.
 */
package tordenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarButton;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** The basket toolbar item loads a basket file; its contracts come from the server and Transmit, confirmed, sends its orders as basket orders; the buy and sell summary rows count the fills; an unknown symbol is reported. */
public class BasketTradingJobTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        // One server and program serve every test in the class, and they share its main frame, so
        // each test disposes the windows it opened.
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    @Test
    public void basketFromTheToolbarIsLoadedAndTransmitted() throws Exception {
        File file = File.createTempFile("basket", ".csv");
        // A header and two rows, buying ABC and selling XYZ, are both resolved by the server, so
        // the loaded basket should hold two contracts.
        Files.writeString(file.toPath(), "Action,Quantity,Symbol,SecType,Exchange,Currency,OrderType,\n"
                + "BUY,10,ABC,STK,SMART,USD,MKT,\nSELL,4,XYZ,STK,SMART,USD,MKT,\n");
        // the user adds the basket item to the main toolbar, clicks it and picks the file
        JtsToolbar toolbar = ClientApp.getMainFrame().getMainToolbar();
        // Adding the item to the settings shows nothing until rebuild creates its button, which
        // findComponent then looks up.
        SwingUtilities.invokeAndWait(() -> { toolbar.getSettings().getItems().add(JtsToolbar.BASKET); toolbar.rebuild(); });
        ToolbarButton item = (ToolbarButton) ClientApp.getMainFrame().findComponent(JtsToolbar.BASKET);
        SwingUtilities.invokeLater(item.getButton()::doClick);
        RunningProgram.waitFor(() -> find(BasketFileChooser.class) != null);
        BasketFileChooser chooser = find(BasketFileChooser.class);
        assertNotNull(chooser);
        SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); });
        // The contracts are resolved after the chooser closes, so the test waits for isLoaded and
        // not only for the window to appear.
        RunningProgram.waitFor(() -> window() != null && window().isLoaded());
        BasketWindow window = window();
        assertTrue(window.isLoaded());
        assertEquals(2, window.getBasket().getContracts().size());

        // what the program sends on the order session (its traffic log)
        java.util.List<String> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        java.util.logging.Handler wire = new java.util.logging.Handler() {
            @Override public void publish(java.util.logging.LogRecord r) { sent.add(r.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // At level FINE the traffic log accepts records at FINE and above, so they reach the
        // handler added next.
        jconnection.Connection.getTrafficLog().setLevel(java.util.logging.Level.FINE);
        jconnection.Connection.getTrafficLog().addHandler(wire);
        // transmit asks for confirmation first, so it is queued and the test waits for an enabled
        // Yes button to click.
        SwingUtilities.invokeLater(window::transmit);
        RunningProgram.waitFor(() -> yes() != null && yes().isEnabled());
        SwingUtilities.invokeAndWait(yes()::doClick);
        // the buy and sell summary rows count the orders the stand-in filled
        BasketSummaryModel summary = window.getSummary();
        // Column 2 of row 0 (buy) and row 1 (sell) reads the string "1" once that row's single
        // order is filled.
        RunningProgram.waitFor(() -> "1".equals(summary.getValueAt(0, 2)) && "1".equals(summary.getValueAt(1, 2)));
        assertEquals("1", summary.getValueAt(0, 2));
        assertEquals("1", summary.getValueAt(1, 2));
        jconnection.Connection.getTrafficLog().removeHandler(wire);
        // setLevel(null) makes the logger inherit its parent's level again, which undoes the FINE
        // set above.
        jconnection.Connection.getTrafficLog().setLevel(null);
        // each order went as a basket order (35=E) naming its basket (6008) and the basket's name (207)
        assertEquals(sent.toString(), 2, sent.stream().filter(l -> l.contains(" 35=E|") && l.contains("|6008=") && l.contains("|207=" + window.getTitle() + "|")).count());
        SwingUtilities.invokeAndWait(window::dispose);
    }

    /** A basket file naming a symbol the server does not know: the user is told its contract was not found. */
    @Test
    public void unknownSymbolOfABasketIsReported() throws Exception {
        File file = File.createTempFile("basket", ".csv");
        // The second row names NOSUCH, which the server does not resolve, while ABC is resolved.
        Files.writeString(file.toPath(), "Action,Quantity,Symbol,SecType,Exchange,Currency,OrderType,\n"
                + "BUY,10,ABC,STK,SMART,USD,MKT,\nBUY,5,NOSUCH,STK,SMART,USD,MKT,\n");
        // Opening the window directly also starts with the file chooser, without going through the
        // toolbar.
        SwingUtilities.invokeLater(() -> BasketWindow.open(ClientApp.getMainFrame()));
        RunningProgram.waitFor(() -> find(BasketFileChooser.class) != null);
        BasketFileChooser chooser = find(BasketFileChooser.class);
        SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); });
        RunningProgram.waitFor(() -> find(javax.swing.JOptionPane.class) != null);
        javax.swing.JOptionPane message = find(javax.swing.JOptionPane.class);
        assertNotNull("the load error is shown", message);
        // The dialog's message must equal the translated text for the key, not just contain it.
        assertEquals(ji18n.Language.get("Basket_contract_not_found"), message.getMessage());
        BasketWindow window = window();
        // A failed contract lookup leaves the window showing but not loaded.
        assertTrue(!window.isLoaded());
        // The message dialog's window is disposed as well, so a later find(JOptionPane.class) does
        // not pick up a leftover.
        SwingUtilities.invokeAndWait(() -> { SwingUtilities.getWindowAncestor(message).dispose(); window.dispose(); });
    }

    /** The basket table colours the Action cell by its side; the Quantity cell drawn next keeps the table's colour. */
    @Test
    public void onlyTheActionCellTakesTheSideColour() throws Exception {
        File file = File.createTempFile("basket", ".csv");
        Files.writeString(file.toPath(), "Action,Quantity,Symbol,SecType,Exchange,Currency,OrderType,\n"
                + "BUY,10,ABC,STK,SMART,USD,MKT,\n");
        SwingUtilities.invokeLater(() -> BasketWindow.open(ClientApp.getMainFrame()));
        RunningProgram.waitFor(() -> find(BasketFileChooser.class) != null);
        BasketFileChooser chooser = find(BasketFileChooser.class);
        SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); });
        RunningProgram.waitFor(() -> window() != null && window().isLoaded());
        BasketWindow window = window();
        // table is a field of BasketPanel, read directly because the test is in the same package.
        javax.swing.JTable table = find(BasketPanel.class).table;
        java.awt.Color[] drawn = new java.awt.Color[2];
        SwingUtilities.invokeAndWait(() -> {
            // Clearing the selection keeps the selection colours out of the foregrounds read
            // below.
            table.clearSelection();
            int action = table.getColumnModel().getColumnIndex("Action"), quantity = table.getColumnModel().getColumnIndex("Quantity");
            // prepareRenderer returns the component configured exactly as the table would paint
            // row 0 of that column.
            drawn[0] = table.prepareRenderer(table.getCellRenderer(0, action), 0, action).getForeground();
            drawn[1] = table.prepareRenderer(table.getCellRenderer(0, quantity), 0, quantity).getForeground();
        });
        SwingUtilities.invokeAndWait(window::dispose);
        // The colours were captured inside invokeAndWait, so they are visible here once it
        // returns.
        assertTrue(!table.getForeground().equals(drawn[0]));
        assertEquals(table.getForeground(), drawn[1]);
    }

    /** The Yes button of the confirmation asked before the basket's orders go out. */
    private static javax.swing.JButton yes() {
        ConfirmSubmitDialog confirm = find(ConfirmSubmitDialog.class);
        if (confirm == null) return null;
        // Searches depth first from the dialog through nested containers for a button whose text
        // is exactly "Yes"; returns null while the dialog is not showing or has no such button.
        java.util.Deque<java.awt.Component> todo = new java.util.ArrayDeque<>(java.util.List.of(confirm));
        while (!todo.isEmpty()) {
            java.awt.Component c = todo.pop();
            if (c instanceof javax.swing.JButton && "Yes".equals(((javax.swing.JButton) c).getText())) return (javax.swing.JButton) c;
            if (c instanceof java.awt.Container) todo.addAll(java.util.List.of(((java.awt.Container) c).getComponents()));
        }
        return null;
    }

    /**
     * Returns the first showing BasketWindow in Window.getWindows order; hidden or disposed ones
     * are skipped, and null means none is up yet.
     */
    private static BasketWindow window() {
        for (Window w : Window.getWindows()) {
            if (w instanceof BasketWindow && w.isShowing()) return (BasketWindow) w;
        }
        return null;
    }

    /**
     * Checks each showing window itself first, then its components depth first, and returns the
     * first instance of the type. It returns null when nothing matches, which keeps the waitFor
     * conditions polling.
     */
    @SuppressWarnings("unchecked")
    private static <T> T find(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (!w.isShowing()) continue;
            if (type.isInstance(w)) return (T) w;
            java.util.Deque<java.awt.Component> todo = new java.util.ArrayDeque<>(java.util.List.of(w));
            while (!todo.isEmpty()) {
                java.awt.Component c = todo.pop();
                if (type.isInstance(c)) return (T) c;
                if (c instanceof java.awt.Container) todo.addAll(java.util.List.of(((java.awt.Container) c).getComponents()));
            }
        }
        return null;
    }
}
