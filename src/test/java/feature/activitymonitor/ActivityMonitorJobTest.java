package feature.activitymonitor;

import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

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
    public void explore() throws Exception {
        JMenu menu = ClientApp.getMainFrame().getJMenuBar().getMenu(0);
        SwingUtilities.invokeAndWait(((jclient.action.ActionMenu) menu)::ensureBuilt);
        JMenuItem item = null;
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && LabelKeys.ACTIVITY_MONITOR.text().equals(menu.getItem(i).getText())) item = menu.getItem(i);
        }
        assertNotNull(item);
        SwingUtilities.invokeAndWait(item::doClick);
        java.util.concurrent.CompletableFuture<jclient.Contract2> abc = new java.util.concurrent.CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        jclient.SelectionModel order = new jclient.SelectionModel(abc.get(10, java.util.concurrent.TimeUnit.SECONDS), trader.order.OrderOrigin.DEFAULT);
        order.setSide('1');
        order.setQuantity(25);
        order.setOrderType(syvivio.OrderType.MARKET);
        order.setTransmit(false);
        ClientApp.getInstance().getOrderManager().orderAdded(order);
        Thread.sleep(2000);
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JFrame && !(w instanceof jclient.MainFrame)) dump(w, "");
        }
        ClientApp.getInstance().getOrderManager().transmit(order);
        Thread.sleep(2000);
        System.out.println("STATE " + order.getState());
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JFrame && !(w instanceof jclient.MainFrame)) dump(w, "");
        }
    }

    static void dump(Component c, String indent) {
        if (c instanceof javax.swing.JTable || c instanceof javax.swing.JLabel || c instanceof javax.swing.AbstractButton) System.out.println("DUMP " + indent + c.getClass().getName() + (c.isVisible() ? "" : " (hidden)") + (c instanceof javax.swing.JTable ? " rows=" + ((javax.swing.JTable) c).getRowCount() : ""));
        if (c instanceof Container && indent.length() < 40) for (Component k : ((Container) c).getComponents()) dump(k, indent + "  ");
    }
}
