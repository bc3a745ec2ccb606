package trader.permticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import belvalio.OrderDefault;
import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.SelectionModel;
import jfix.FixOrderState;
import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarButton;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;
import trader.permticket.embed.PermTicketEmbedPanel;

/**
 * Job 10, permanent ticket: the toolbar's Order item opens the order entry window on the selected
 * row's contract with a new order from the presets; Buy, then Transmit sends it and the stand-in fills it.
 */
public class PermTicketJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void orderEntryWindowTransmitsABuyOrder() throws Exception {
        JMenu menu = ClientApp.getMainFrame().getJMenuBar().getMenu(0);
        SwingUtilities.invokeAndWait(((jclient.action.ActionMenu) menu)::ensureBuilt);
        JMenuItem pageItem = null;
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && LabelKeys.PAGE.text().equals(menu.getItem(i).getText())) pageItem = menu.getItem(i);
        }
        SwingUtilities.invokeAndWait(pageItem::doClick);
        PageTableModel page = ClientApp.getInstance().getPageModel();
        File tickers = File.createTempFile("tickers", ".csv");
        Files.write(tickers.toPath(), List.of("1001"));
        SwingUtilities.invokeAndWait(() -> page.importFrom(tickers.getPath()));
        RunningProgram.waitFor(() -> page.getRowCount() == 1);
        // the stock preset: 100 shares at market
        OrderDefault preset = new OrderDefault(page.getRow(0).getContract().getSecType());
        preset.setShares(100);
        preset.setOrderTypeName("MKT");
        ClientApp.getSettings().getOrderDefaults().add(preset);
        SwingUtilities.invokeAndWait(() -> {
            ClientApp.getMainFrame().toFront();
            ClientApp.getMainFrame().requestFocus();
            page.getTable().setRowSelectionInterval(0, 0);
        });
        RunningProgram.waitFor(() -> ClientApp.getMainFrame().isFocused());
        ToolbarButton orderItem = (ToolbarButton) ClientApp.getMainFrame().getMainToolbar().findComponent(JtsToolbar.ORDER);
        SwingUtilities.invokeAndWait(orderItem.getButton()::doClick);
        RunningProgram.waitFor(() -> ticket() != null && !SelectionModel.isEmpty(ticket().getContext().getOrder()));
        PermTicketEmbedPanel ticket = ticket();
        assertNotNull("order entry window", ticket);
        SelectionModel order = ticket.getContext().getOrder();
        assertEquals(1001, order.getContract().getConid());
        assertEquals(100, order.getQuantity());

        SwingUtilities.invokeAndWait(() -> ((AbstractButton) ticket.getSideButtons().getBuyToggle()).doClick());
        SwingUtilities.invokeAndWait(() -> ((veldaren.DropDownButton) ticket.getSideButtons().getMainButton()).getMainButton().doClick());
        RunningProgram.waitFor(() -> order.getState() == FixOrderState.S);
        assertEquals('1', order.getSide());
        assertEquals(FixOrderState.S, order.getState());
        assertEquals(100, order.getFilledQuantity());
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(ticket).dispose());
    }

    private static PermTicketEmbedPanel ticket() {
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && "Order Entry".equals(f.getTitle())) return find(f);
        }
        return null;
    }

    private static PermTicketEmbedPanel find(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof PermTicketEmbedPanel) return (PermTicketEmbedPanel) child;
            if (child instanceof Container) {
                PermTicketEmbedPanel p = find((Container) child);
                if (p != null) return p;
            }
        }
        return null;
    }
}
