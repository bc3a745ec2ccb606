package feature.activitymonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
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

/** Job 9: the main menu's activity monitor item opens the monitor; an order sent afterwards shows in its orders table, filled by the stand-in, and its fill in the trades table. */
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
        SwingUtilities.invokeAndWait(((jclient.action.ActionMenu) menu)::ensureBuilt);
        JMenuItem item = null;
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && LabelKeys.ACTIVITY_MONITOR.text().equals(menu.getItem(i).getText())) item = menu.getItem(i);
        }
        assertNotNull(item);
        SwingUtilities.invokeAndWait(item::doClick);
        JFrame monitor = monitor();
        assertNotNull(monitor);
        OrdersActivityTable orders = find(monitor, OrdersActivityTable.class);
        JTable trades = find(find(monitor, feature.activitymonitor.ui.TradesPanel.class), JTable.class);

        CompletableFuture<Contract2> abc = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        SelectionModel order = new SelectionModel(abc.get(10, TimeUnit.SECONDS), OrderOrigin.DEFAULT);
        order.setSide('1');
        order.setQuantity(40);
        order.setOrderType(OrderType.MARKET);
        ClientApp.getInstance().getOrderManager().submit(order, false, false, false);

        RunningProgram.waitFor(() -> orders.getRowCount() == 1 && trades.getRowCount() == 1 && order.getState() == FixOrderState.S);
        assertEquals(1, orders.getRowCount());
        assertEquals(order, ((PageTableModel) orders.getModel()).getRowAt(0).getOrder());
        assertEquals(FixOrderState.S, order.getState());
        assertEquals(1, trades.getRowCount());
        SwingUtilities.invokeAndWait(monitor::dispose);
    }

    private static JFrame monitor() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JFrame && find(w, ActivityMonitorPanel2.class) != null) return (JFrame) w;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(Component c, Class<T> type) {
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
