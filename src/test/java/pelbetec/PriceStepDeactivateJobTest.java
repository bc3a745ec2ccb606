package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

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
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import syvivio.OrderType;
import trader.common.tag.LabelKeys;

/**
 * Job 10, modify price and deactivate from a page: "-" steps a ticket's limit price down a tick
 * (the contract's market rules) before Ctrl+T sends it; Ctrl+D takes the working order off the
 * stand-in and holds it back.
 */
public class PriceStepDeactivateJobTest {

    private static StubServer server;
    private static PageTableModel page;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
        javax.swing.JMenu menu = ClientApp.getMainFrame().getJMenuBar().getMenu(0);
        SwingUtilities.invokeAndWait(((jclient.action.ActionMenu) menu)::ensureBuilt);
        JMenuItem pageItem = null;
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && LabelKeys.PAGE.text().equals(menu.getItem(i).getText())) pageItem = menu.getItem(i);
        }
        SwingUtilities.invokeAndWait(pageItem::doClick);
        page = ClientApp.getInstance().getPageModel();
        File tickers = File.createTempFile("tickers", ".csv");
        Files.write(tickers.toPath(), List.of("1001"));
        page.importFrom(tickers.getPath());
        RunningProgram.waitFor(() -> page.getRowCount() == 1);
        OrderDefault preset = new OrderDefault(page.getRow(0).getContract().getSecType());
        preset.setQuantity(100);
        preset.setOrderTypeName("MKT");
        ClientApp.getSettings().getOrderDefaults().add(preset);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    private static void press(int row, int key, int modifiers) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            page.getTable().setRowSelectionInterval(row, row);
            HotkeyHelper.dispatcher.dispatchKeyEvent(new KeyEvent(page.getTable(), KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), modifiers, key, KeyEvent.CHAR_UNDEFINED));
        });
    }

    @Test
    public void stepPriceTransmitAndDeactivate() throws Exception {
        // Shift+B: a buy ticket row; the user makes it a limit far below the stand-in's price
        press(0, KeyEvent.VK_B, KeyEvent.SHIFT_MASK);
        RunningProgram.waitFor(() -> page.getRowCount() == 2);
        SelectionModel order = page.getRow(1).getOrder();
        order.setOrderType(OrderType.LIMIT);
        order.setPrice(1.0);

        // "-" twice: two ticks of 0.01 down
        press(1, KeyEvent.VK_MINUS, 0);
        press(1, KeyEvent.VK_MINUS, 0);
        assertEquals(0.98, order.getLimitPrice(), 1e-9);

        // Ctrl+T: the stand-in takes it as a working order
        press(1, KeyEvent.VK_T, KeyEvent.CTRL_MASK);
        RunningProgram.waitFor(() -> order.getState() == FixOrderState.NEW);
        assertEquals(FixOrderState.NEW, order.getState());

        // Ctrl+D: off the market (the stand-in cancels it), held back from transmission
        press(1, KeyEvent.VK_D, KeyEvent.CTRL_MASK);
        RunningProgram.waitFor(() -> order.getState() == FixOrderState.CANCELLED);
        assertEquals(FixOrderState.CANCELLED, order.getState());
        assertFalse(order.isTransmit());
        assertEquals(0, order.getFilledQuantity());
    }
}
