/*
 * Drives the running client against a StubServer that RunningProgram starts once for the whole
 * class, so all tests share one application. Windows are found by scanning open frames, so each
 * test disposes its window at the end; otherwise window() could return an earlier test's frame.
 * Swing components are clicked and changed inside invokeAndWait. Results that arrive
 * asynchronously are polled with RunningProgram.waitFor before they are asserted. The helpers find
 * the showing DepthBookController, a button by its text, the Demo dialog, and the top price on one
 * side of the book.
 */
package lannovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jclient.Contract2;
import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarButton;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** The main window's depth toolbar item opens the market depth window; it then shows the book of a contract, its bid and ask depth below
 * and the exchange of the book in its toolbar; its Sell button, shown whole, sells the contract for the session's account. */
public class MarketDepthJobTest {

    /**
     * Started in start and closed in stop; every test talks to this one server.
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
    public void depthToolbarItemOpensTheMarketDepthWindow() throws Exception {
        // The DEPTH toolbar item is a ToolbarButton wrapping the real button, which is clicked on
        // the EDT.
        ToolbarButton depth = (ToolbarButton) ClientApp.getMainFrame().findComponent(JtsToolbar.DEPTH);
        SwingUtilities.invokeAndWait(depth.getButton()::doClick);
        // The window opens asynchronously, so the test waits until a showing depth frame exists.
        RunningProgram.waitFor(() -> window() != null);
        DepthBookController window = window();
        assertNotNull(window);

        CompletableFuture<Contract2> abc = new CompletableFuture<>();
        // requestContract answers through a callback. Completing a future from it lets this thread
        // block for at most ten seconds.
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        Contract2 contract = abc.get(10, TimeUnit.SECONDS);
        // The controller's restricted window is a MarketDepthWindow, told on the EDT to show the
        // contract.
        SwingUtilities.invokeAndWait(() -> ((MarketDepthWindow) window.getRestrictedWindow()).show(contract));
        RunningProgram.waitFor(() -> window.getTitle().contains("ABC"));
        assertTrue(window.getTitle(), window.getTitle().contains("ABC"));
        // The quote table above the book holds a single row for the shown contract.
        assertTrue(window.getTable().getRowCount() == 1);
        // below the quote, the depth of the contract: a bid row and an ask row from the stand-in's quote
        RunningProgram.waitFor(() -> level(window.getBids()) > 0 && level(window.getAsks()) > 0);
        double bid = level(window.getBids()), ask = level(window.getAsks());
        // A sound book has a positive top bid below its top ask; the message shows both prices if
        // not.
        assertTrue(bid + " < " + ask, bid > 0 && bid < ask);
        Thread.sleep(3000); // new quotes replace the rows rather than add to them
        assertEquals(1, window.getBids().getRowCount());
        // the toolbar's exchange selector shows the one book it took: the contract's own, standing for its SMART depth
        assertEquals(1, window.getExchanges().getComponentCount());
        assertEquals("SMART", ((javax.swing.JLabel) window.getExchanges().getComponent(0)).getText());
        // the quote row above the book follows the contract's ticks: each one draws the row again, with the book's current bid and ask
        javax.swing.JTable quote = window.getTable();
        java.util.concurrent.atomic.AtomicBoolean redrawn = new java.util.concurrent.atomic.AtomicBoolean();
        // The listener is added on the EDT, where the model is changed. compareAndSet from false
        // lets the flag turn true on the first single-row UPDATE of row 0 and never turn back.
        SwingUtilities.invokeAndWait(() -> quote.getModel().addTableModelListener(e -> redrawn.compareAndSet(false,
                e.getType() == javax.swing.event.TableModelEvent.UPDATE && e.getFirstRow() == 0 && e.getLastRow() == 0)));
        RunningProgram.waitFor(redrawn::get);
        assertTrue(redrawn.get());
        assertEquals("Bid_Price", quote.getColumnName(1));
        boolean[] same = new boolean[1];
        // The cells and the book are read in one EDT task, so both come from the same moment.
        // equals boxes level's double, so the cells must hold Double values equal to the top bid
        // and ask.
        RunningProgram.waitOnEventThread(() -> same[0] = quote.getValueAt(0, 1).equals(level(window.getBids())) && quote.getValueAt(0, 2).equals(level(window.getAsks())));
        assertTrue(same[0]);
        // Disposing the frame keeps window() from finding it in the next test.
        SwingUtilities.invokeAndWait(window::dispose);
    }

    /** The window's Sell button, whole beside the exchange's label, sells the book's contract for the session's account: an order of the stock preset's size, which the stand-in fills. */
    @Test
    public void sellButtonSellsTheBooksContract() throws Exception {
        CompletableFuture<Contract2> abc = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        Contract2 contract = abc.get(10, TimeUnit.SECONDS);
        // Sets the order preset for the contract's security type to 100 shares, the quantity the
        // filled order is checked against below.
        ClientApp.getSettings().getOrderDefaults().find(null, contract.getSecType()).setShares(100);
        SwingUtilities.invokeAndWait(() -> new MarketDepthWindowFactory(ClientApp.getInstance()).open(contract));
        RunningProgram.waitFor(() -> window() != null && window().getTitle().contains("ABC"));
        DepthBookController window = window();
        // Depth again on the contract brings its window to the front rather than opening another
        BookWindowBase[] again = new BookWindowBase[1];
        SwingUtilities.invokeAndWait(() -> again[0] = new MarketDepthWindowFactory(ClientApp.getInstance()).open(contract));
        // A second open on the same contract returns the existing window object.
        assertSame(window.getRestrictedWindow(), again[0]);
        // Exactly one depth frame shows, so no second window was opened.
        assertEquals(1, java.util.Arrays.stream(java.awt.Frame.getFrames()).filter(f -> f instanceof DepthBookController && f.isShowing()).count());
        // with the exchange's label in the toolbar, the buttons still show whole
        javax.swing.AbstractButton sell = button(window.getContentPane(), "Sell");
        // Waits until the exchange label has been added and the layout shows the Sell button at
        // its full height.
        RunningProgram.waitOnEventThread(() -> window.getExchanges().getComponentCount() > 0 && sell.getVisibleRect().height == sell.getHeight());
        assertEquals(sell.getHeight(), sell.getVisibleRect().height);
        // The new order is expected at index before, right after the existing ones.
        int before = ClientApp.getInstance().getOrderManager().getOrders().size();
        SwingUtilities.invokeAndWait(sell::doClick);
        // Waits until the order exists and has been filled for the preset's 100 shares.
        RunningProgram.waitFor(() -> ClientApp.getInstance().getOrderManager().getOrders().size() > before
                && ClientApp.getInstance().getOrderManager().getOrders().get(before).getFilledQuantity() == 100);
        jclient.SelectionModel order = ClientApp.getInstance().getOrderManager().getOrders().get(before);
        assertEquals(1001, order.getContract().getConid());
        assertEquals('2', order.getSide());
        assertEquals(100, order.getFilledQuantity());
        assertEquals(ClientApp.getInstance().getAccountSpec().getAccount(), order.getAccount());
        SwingUtilities.invokeAndWait(window::dispose);
    }

    /** In a live (not demo) session the aggregated book window opens on its contract without the demo session's note over it. */
    @Test
    public void aggBookOutsideDemoModeShowsNoDemoNote() throws Exception {
        CompletableFuture<Contract2> abc = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        Contract2 contract = abc.get(10, TimeUnit.SECONDS);
        // The test only makes sense in a live session; in demo mode the note is expected.
        assertTrue(!ClientApp.getInstance().isDemoMode());
        java.util.concurrent.atomic.AtomicBoolean opened = new java.util.concurrent.atomic.AtomicBoolean();
        // open runs later on the EDT and sets opened when it returns. If it shows the note and
        // waits on it, this thread stays free to find and close the note.
        SwingUtilities.invokeLater(() -> { new MarketDepthWindowFactory(ClientApp.getInstance()).open(IRestrictedWindow$Type.AGG_BOOK_WINDOW, contract); opened.set(true); });
        RunningProgram.waitFor(() -> opened.get() || demoNote() != null);
        javax.swing.JDialog note = demoNote();
        // Closing the note lets open return, so the window is cleaned up before the assertion can
        // fail.
        if (note != null) SwingUtilities.invokeAndWait(note::dispose);
        RunningProgram.waitFor(opened::get);
        // Disposes only frames holding an AggBookWindow, leaving other depth windows alone.
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Frame f : java.awt.Frame.getFrames()) if (f instanceof DepthBookController && ((DepthBookController) f).getRestrictedWindow() instanceof feature.aggbook.ui.AggBookWindow) f.dispose();
        });
        // Asserted after cleanup, so a failure leaves no window open.
        assertTrue("the demo note shows outside demo mode", note == null);
    }

    /**
     * Returns the first showing JDialog titled with the localized "Demo" text, or null when there
     * is none.
     */
    private static javax.swing.JDialog demoNote() {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof javax.swing.JDialog && w.isShowing() && ji18n.Language.get("Demo").equals(((javax.swing.JDialog) w).getTitle())) return (javax.swing.JDialog) w;
        }
        return null;
    }

    /**
     * Depth-first search in component order. It returns the first AbstractButton whose text
     * matches exactly, or null.
     */
    private static javax.swing.AbstractButton button(java.awt.Component c, String text) {
        if (c instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) c).getText())) return (javax.swing.AbstractButton) c;
        javax.swing.AbstractButton found = null;
        if (c instanceof java.awt.Container) for (java.awt.Component k : ((java.awt.Container) c).getComponents()) if (found == null) found = button(k, text);
        return found;
    }

    /** The price the side's table shows in its first row (0 while it shows none). */
    private static double level(feature.integratedticket.marketdepth.MarketDepthModel side) {
        // A null model or an empty table gives 0, and so does a first cell that is not a Double.
        Object price = side == null || side.getRowCount() == 0 ? null : side.getValueAt(0, 0);
        return price instanceof Double ? (Double) price : 0;
    }

    /**
     * Returns the first showing DepthBookController in Frame.getFrames order, or null when none is
     * showing.
     */
    private static DepthBookController window() {
        for (java.awt.Frame f : java.awt.Frame.getFrames()) {
            if (f instanceof DepthBookController && f.isShowing()) return (DepthBookController) f;
        }
        return null;
    }
}
