/*
 * Drives the running client end to end against a StubServer that RunningProgram.start launches
 * once for the class and that is closed afterwards. The single test runs in a fixed order. It
 * opens the monitor from the main frame's first menu and waits for the positions card to match the
 * portfolio, then submits a market order for 40 of conid 1001 and checks its row, its fill and the
 * position. Next it adds an unsent order and sends it through the popup under the rows, then buys
 * with the B hotkey, switches cards and reopens the monitor. Each step counts on the rows and
 * fills the earlier steps left, so the steps cannot be reordered. Helpers find components by
 * walking the Swing tree depth-first.
 */
package feature.activitymonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.activitymonitor.ui.ActivityMonitorPanel2;
import feature.activitymonitor.ui.OrdersActivityTable;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;
import jclient.SelectionModel;
import jfix.FixOrderState;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import syvivio.OrderType;
import trader.common.tag.LabelKeys;
import trader.order.OrderOrigin;

/**
 * The main menu's activity monitor item opens the monitor; an order sent afterwards shows in its orders table, filled
 * by the stand-in, and its fill in the trades table; an order not yet sent is sent by the Transmit All menu below the rows;
 * B on a selected row buys its contract; the buttons above the cards switch them. The fill's position report updates the positions card, and a monitor opened later
 * shows the earlier fills.
 */
public class ActivityMonitorJobTest {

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
    public void activityMonitorShowsASentOrderAndItsFill() throws Exception {
        JMenu menu = ClientApp.getMainFrame().getJMenuBar().getMenu(0);
        // ensureBuilt runs on the event thread before the search, so the menu's items exist when
        // they are counted.
        SwingUtilities.invokeAndWait(((jclient.action.ActionMenu) menu)::ensureBuilt);
        JMenuItem item = null;
        for (int i = 0; i < menu.getItemCount(); i++) {
            // Null entries, which JMenu.getItem gives for separators, are skipped, and the last
            // item with a matching text is kept.
            if (menu.getItem(i) != null && LabelKeys.ACTIVITY_MONITOR.text().equals(menu.getItem(i).getText())) item = menu.getItem(i);
        }
        assertNotNull(item);
        SwingUtilities.invokeAndWait(item::doClick);
        // monitor() looks only at showing windows, so the frame must already be on screen once
        // doClick returns on the event thread.
        JFrame monitor = monitor();
        assertNotNull(monitor);
        OrdersActivityTable orders = find(monitor, OrdersActivityTable.class);
        JTable trades = find(find(monitor, feature.activitymonitor.ui.TradesPanel.class), JTable.class);
        // The positions card: a row for each of the session's positions (the stand-in's), with its size.
        JTable positions = find(find(monitor, feature.activitymonitor.ui.PositionsPanel.class), JTable.class);
        // Positions arrive asynchronously, so the test waits until the table has rows and as many
        // of them as the IB portfolio reports; an empty portfolio would never meet this condition.
        RunningProgram.waitFor(() -> positions.getRowCount() > 0 && positions.getRowCount() == positionCount());
        assertEquals(positionCount(), positions.getRowCount());
        assertNotNull(positions.getValueAt(0, 1));

        CompletableFuture<Contract2> abc = new CompletableFuture<>();
        // The cache's callback completes the future, and get waits up to ten seconds for it,
        // throwing TimeoutException if it does not arrive.
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        SelectionModel order = new SelectionModel(abc.get(10, TimeUnit.SECONDS), OrderOrigin.DEFAULT);
        order.setSide('1');
        order.setQuantity(40);
        order.setOrderType(OrderType.MARKET);
        ClientApp.getInstance().getOrderManager().submit(order, false, false, false);

        // All three conditions are awaited together (the order in the orders table, its fill in
        // the trades table and state S), because checking any of them earlier would race the
        // server's replies.
        RunningProgram.waitFor(() -> orders.getRowCount() == 1 && trades.getRowCount() == 1 && order.getState() == FixOrderState.S);
        assertEquals(1, orders.getRowCount());
        assertEquals(order, ((PageTableModel) orders.getModel()).getRowAt(0).getOrder());
        assertEquals(FixOrderState.S, order.getState());
        assertEquals(1, trades.getRowCount());
        // the fill comes back as the account's position report: the stock's row shows 140 (100 + 40) and a value
        RunningProgram.waitFor(() -> "140.0".equals(String.valueOf(cell(positions, "ABC", 1))) && shown(cell(positions, "ABC", 2)));
        // The cell is compared as text with "140.0". If there is no ABC row, cell gives null,
        // which reads as "null" and fails.
        assertEquals("140.0", String.valueOf(cell(positions, "ABC", 1)));
        assertTrue(String.valueOf(cell(positions, "ABC", 2)), shown(cell(positions, "ABC", 2)));

        // Transmit All: an order kept but not sent shows in the monitor; the menu below the rows sends it, and the stand-in fills it.
        SelectionModel unsent = new SelectionModel(abc.get(), OrderOrigin.DEFAULT);
        unsent.setSide('1');
        unsent.setQuantity(10);
        unsent.setOrderType(OrderType.MARKET);
        // orderAdded runs on the event thread and adds the order to the monitor without sending
        // it, so the order shows as the second row and is still transmittable.
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getOrderManager().orderAdded(unsent));
        RunningProgram.waitFor(() -> orders.getRowCount() == 2);
        assertEquals(unsent, ((PageTableModel) orders.getModel()).getRowAt(1).getOrder());
        assertTrue(unsent.isTransmittable());
        // The popup is opened from the scroll pane that encloses the table. The press is placed 5
        // pixels above the pane's bottom edge, below the rows, and is marked as a popup trigger.
        JScrollPane pane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, orders);
        SwingUtilities.invokeAndWait(() -> {
            // the right button's press, which is the popup trigger on this platform
            MouseEvent click = new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                    5, pane.getHeight() - 5, 1, true, MouseEvent.BUTTON3);
            // The pane's listeners are called directly rather than the event being posted, so the
            // popup is open when this invokeAndWait returns and transmitAllItem can find it.
            for (MouseListener l : pane.getMouseListeners()) l.mousePressed(click);
        });
        JMenuItem transmitAll = transmitAllItem();
        assertNotNull(transmitAll);
        SwingUtilities.invokeAndWait(transmitAll::doClick);
        // Transmitting sends the unsent order, and its fill is the second row of the trades table.
        RunningProgram.waitFor(() -> unsent.getState() == FixOrderState.S && trades.getRowCount() == 2);
        assertEquals(FixOrderState.S, unsent.getState());
        assertEquals(2, trades.getRowCount());
        // Closes the popup so it does not stay open during the later steps.
        SwingUtilities.invokeAndWait(() -> MenuSelectionManager.defaultManager().clearSelectedPath());

        // the session's hotkeys work on the monitor's rows: B on the selected order buys its contract for the session's account
        ClientApp.getSettings().getOrderDefaults().find(null, abc.get().getSecType()).setShares(20);
        // Row 0 (the first order, for conid 1001) is selected before the key press, because the
        // hotkey acts on the selected row. The press is then passed straight to HotkeyHelper's
        // dispatcher. The order defaults for the contract's security type were set to 20 shares
        // just before this.
        SwingUtilities.invokeAndWait(() -> {
            orders.setRowSelectionInterval(0, 0);
            pelbetec.HotkeyHelper.dispatcher.dispatchKeyEvent(new java.awt.event.KeyEvent(orders, java.awt.event.KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_B, java.awt.event.KeyEvent.CHAR_UNDEFINED));
        });
        RunningProgram.waitFor(() -> orders.getRowCount() == 3 && trades.getRowCount() == 3);
        // The hotkey's order becomes the third row; its contract and its account are checked, but
        // not its quantity.
        SelectionModel bought = ((PageTableModel) orders.getModel()).getRowAt(2).getOrder();
        assertEquals(1001, bought.getContract().getConid());
        assertEquals(ClientApp.getInstance().getAccountSpec().getAccount(), bought.getAccount());
        assertEquals(3, trades.getRowCount());

        // the buttons above the cards switch them: Trades brings the trades card forward
        assertTrue(orders.isShowing());
        // The button is found by the TradesPanel's title text, searching the whole monitor.
        javax.swing.JButton tradesButton = button(monitor, find(monitor, feature.activitymonitor.ui.TradesPanel.class).getTitle());
        assertNotNull(tradesButton);
        SwingUtilities.invokeAndWait(tradesButton::doClick);
        RunningProgram.waitFor(() -> trades.isShowing());
        assertTrue(trades.isShowing());
        // Once the trades card is forward, the orders card is hidden, so the orders table no
        // longer shows.
        org.junit.Assert.assertFalse(orders.isShowing());
        // The first monitor is disposed so that the next monitor() call can only find the newly
        // opened one.
        SwingUtilities.invokeAndWait(monitor::dispose);

        // a monitor opened later starts with the session's three fills
        SwingUtilities.invokeAndWait(item::doClick);
        JTable laterTrades = find(find(monitor(), feature.activitymonitor.ui.TradesPanel.class), JTable.class);
        // The new trades table must load the three earlier fills on its own, because no new fills
        // arrive after it opens.
        RunningProgram.waitFor(() -> laterTrades.getRowCount() == 3);
        assertEquals(3, laterTrades.getRowCount());
        SwingUtilities.invokeAndWait(monitor()::dispose);
    }

    /**
     * True for any non-null value whose text is not empty.
     */
    private static boolean shown(Object value) {
        return value != null && !String.valueOf(value).isEmpty();
    }

    /** The value of the column in the row of the symbol, or null without such a row. */
    private static Object cell(JTable table, String symbol, int column) {
        for (int r = 0; r < table.getRowCount(); r++) {
            // A row matches when the text of column 0 contains the symbol anywhere, and the first
            // such row wins.
            if (String.valueOf(table.getValueAt(r, 0)).contains(symbol)) return table.getValueAt(r, column);
        }
        return null;
    }

    /**
     * Depth-first search for a JButton whose text equals the given text exactly; the first match
     * in component order is returned.
     */
    private static javax.swing.JButton button(Component c, String text) {
        if (c instanceof javax.swing.JButton && text.equals(((javax.swing.JButton) c).getText())) return (javax.swing.JButton) c;
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                javax.swing.JButton found = button(k, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown item of the popup menu on screen (the Transmit All menu), or null. */
    private static JMenuItem transmitAllItem() {
        // Only a selected path that starts with a JPopupMenu counts. The first visible JMenuItem
        // in it is returned and hidden items are skipped, so the test relies on Transmit All being
        // the first visible item.
        MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
        if (path.length == 0 || !(path[0] instanceof JPopupMenu)) return null;
        for (Component c : ((JPopupMenu) path[0]).getComponents()) {
            if (c instanceof JMenuItem && c.isVisible()) return (JMenuItem) c;
        }
        return null;
    }

    private static int positionCount() {
        // The expected number of position rows comes from the IB portfolio's count.
        return jalrotor.PortfolioType.IB.portfolio().getPositionCount();
    }

    private static JFrame monitor() {
        for (Window w : Window.getWindows()) {
            // Window.getWindows also lists hidden and disposed windows, so only showing frames
            // that hold an ActivityMonitorPanel2 are accepted.
            if (w.isShowing() && w instanceof JFrame && find(w, ActivityMonitorPanel2.class) != null) return (JFrame) w;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(Component c, Class<T> type) {
        // The component itself is returned if it matches, so searches start at the given component
        // and go depth-first; the first match in component order wins.
        if (type.isInstance(c)) return (T) c;
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T found = find(k, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
