/*
 * Drives the running client against a StubServer with one page holding stock 1001, whose preset is
 * 100 shares at market. The test places a working buy limit, then twice sets the Cancel hotkey's
 * option on the Hotkeys settings page before pressing C on the order's row. press selects a row
 * and feeds a key straight to HotkeyHelper.dispatcher on the event thread. chooseCancelOption
 * works the settings window and its modal dialog, locating components across all open windows with
 * showing and find.
 */
package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import belvalio.OrderDefault;
import feature.configure.plugins.generic.ConfigTreeNode;
import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.SelectionModel;
import jfix.FixOrderState;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import syvivio.OrderType;

/**
 * Cancel buys or sells only: a double click on the Cancel row of the settings' Hotkeys page
 * shows the cancel options; with "sells only" C leaves a working buy alone, with "buys only" C
 * cancels it at the stand-in.
 */
public class CancelOptionsJobTest {

    private static StubServer server;
    private static PageTableModel page;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
        page = RunningProgram.pageWith("1001");
        OrderDefault preset = ClientApp.getSettings().getOrderDefaults().find(null, page.getRow(0).getContract().getSecType());
        preset.setShares(100);
        preset.setOrderTypeName("MKT");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void cancelOptionsChosenOnTheHotkeysPage() throws Exception {
        // a working buy: Shift+B makes a ticket row, a limit far below the price, Ctrl+T sends it
        press(0, KeyEvent.VK_B, KeyEvent.SHIFT_MASK);
        RunningProgram.waitFor(() -> page.getRowCount() == 2);
        SelectionModel buy = page.getRow(1).getOrder();
        buy.setOrderType(OrderType.LIMIT);
        // A limit of 1.0 stays unfilled, so the order keeps working in NEW.
        buy.setPrice(1.0);
        press(1, KeyEvent.VK_T, KeyEvent.CTRL_MASK);
        RunningProgram.waitFor(() -> buy.getState() == FixOrderState.NEW);

        chooseCancelOption(false);
        press(1, KeyEvent.VK_C, 0);
        // No state change is expected here, so a fixed pause rather than waitFor gives the cancel
        // time to act before the check that the order is untouched.
        Thread.sleep(1500);
        assertEquals(FixOrderState.NEW, buy.getState());

        chooseCancelOption(true);
        press(1, KeyEvent.VK_C, 0);
        RunningProgram.waitFor(() -> buy.getState() == FixOrderState.CANCELLED);
        assertEquals(FixOrderState.CANCELLED, buy.getState());
    }

    private static void press(int row, int key, int modifiers) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            page.getTable().setRowSelectionInterval(row, row);
            // The event goes to the hotkey dispatcher directly, with the table as its source.
            HotkeyHelper.dispatcher.dispatchKeyEvent(new KeyEvent(page.getTable(), KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), modifiers, key, KeyEvent.CHAR_UNDEFINED));
        });
    }

    /** Opens the Hotkeys page, double-clicks the Cancel row and takes buys only or sells only. */
    private static void chooseCancelOption(boolean buysOnly) throws Exception {
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getConfigurationManager()
                .openPathIn(ClientApp.getMainFrame(), ConfigTreeNode.hotkeys));
        RunningProgram.waitFor(() -> showing(HotkeyTable.class) != null);
        HotkeyTable table = showing(HotkeyTable.class);
        List<Hotkey> bound = ClientApp.getInstance().getTradingSession().getHotkeyManager().getHotkeys();
        int row = -1;
        // The table's rows are taken to follow the order of getHotkeys, and the last CancelAction
        // found is used.
        for (int i = 0; i < bound.size(); i++)
            if (bound.get(i).getAction() instanceof CancelAction) row = i;
        Rectangle cell = table.getCellRect(row, 0, true);
        // The click uses invokeLater, not invokeAndWait, because it opens a modal dialog and does
        // not return until the dialog closes, which would block this thread.
        SwingUtilities.invokeLater(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 2, false)));
        RunningProgram.waitFor(() -> showing(CancelOptionsPanel.class) != null);
        CancelOptionsPanel options = showing(CancelOptionsPanel.class);
        SwingUtilities.invokeAndWait(() -> {
            JRadioButton choice = buysOnly ? options.cancelBuysButton : options.cancelSellsButton;
            choice.doClick();
            JDialog dialog = (JDialog) SwingUtilities.getWindowAncestor(options);
            // The OK button is found by the look and feel's own label, so it matches in any
            // locale.
            find(dialog, AbstractButton.class, UIManager.getString("OptionPane.okButtonText")).doClick();
        });
        RunningProgram.waitFor(() -> showing(CancelOptionsPanel.class) == null);
        SwingUtilities.invokeAndWait(() -> { }); // the double click's event, which showed the dialog, has ended
        // Read only after that event has ended, when the dialog's choice has been stored in the
        // action.
        CancelAction cancel = (CancelAction) bound.get(row).getAction();
        assertEquals(buysOnly, cancel.m_cancelBuys);
        // Exactly one side is set, so sells is always the opposite of buys.
        assertFalse(buysOnly == cancel.m_cancelSells);
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(table).setVisible(false));
    }

    private static <T extends Component> T showing(Class<T> type) {
        for (Window w : Window.getWindows()) {
            // Only showing windows are searched, and the match must itself be showing, so hidden
            // leftovers of earlier dialogs are skipped.
            T t = w.isShowing() ? find(w, type, null) : null;
            if (t != null && t.isShowing()) return t;
        }
        return null;
    }

    private static <T extends Component> T find(Component c, Class<T> type, String text) {
        // The cast to AbstractButton runs only when text is given, so text may be passed only for
        // button types.
        if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) return type.cast(c);
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T t = find(k, type, text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
