/*
 * Checks the DVP transfer of the ABC position from the portfolio row menu against a StubServer
 * started once for the class. For each transfer, the test waits for the table to settle and
 * right-clicks the ABC row to open the modal DVP_Transfer dialog. It types the account and
 * quantity, presses OK from a queued event, and polls the portfolio for the size the server
 * reports. A transfer to the session's own account must be refused with the server's text shown,
 * and the transfer list opened from the same menu must hold only the booked transfer. Menus,
 * dialogs, buttons and labels are found by recursive searches on text or type.
 */
package jalrotor.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jalrotor.AccountFactory;
import jalrotor.PortfolioType;
import jclient.ClientApp;
import ji18n.Language;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

public class DvpTransferJobTest {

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
     * The ABC row's menu, Transfer_Position, opens the DVP dialog; 40 sent to another
     * account are booked by the stand-in, whose answer and position report reach the portfolio (100 → 60).
     * Sent to the session's own account, the transfer is refused and the stand-in's text is shown.
     * Show_Hide_Transfer lists the booked transfer. The rest transferred, the stand-in reports the position at 0.
     */
    @Test
    public void transferPositionMovesItToTheOtherAccount() throws Exception {
        AccountFactory account = (AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        SwingUtilities.invokeAndWait(account::showWindow);
        PortfolioTable table = account.getPortfolio().getTable();
        RunningProgram.waitFor(() -> table.getRowCount() == 3);
        // The starting size of conid 1001; every expected size is derived from it.
        double before = PortfolioType.IB.portfolio().findPosition(1001).getSize();

        JDialog dialog = openTransferDialog(table);
        fill(dialog, "U9", 40);
        // The size changes only once the server's report arrives, hence the poll; e.g. 100 before
        // gives 60.
        RunningProgram.waitFor(() -> PortfolioType.IB.portfolio().findPosition(1001).getSize() == before - 40);
        assertEquals(before - 40, PortfolioType.IB.portfolio().findPosition(1001).getSize(), 0);

        JDialog again = openTransferDialog(table);
        // The row's own account code as the target drives the refusal path.
        fill(again, PortfolioType.IB.portfolio().findPosition(1001).getAccountCode(), 10);
        JDialog[] refused = new JDialog[1];
        // The refusal uses the same DVP_Transfer title, so its label text tells it apart from an
        // input dialog.
        RunningProgram.waitFor(() -> (refused[0] = dialog(Language.get("DVP_Transfer"))) != null && label(refused[0], "Transfer to the same account"));
        assertNotNull(refused[0]);
        assertTrue(label(refused[0], "Transfer to the same account"));
        // Disposed so later title searches find only the next input dialog.
        SwingUtilities.invokeAndWait(refused[0]::dispose);
        assertEquals(before - 40, PortfolioType.IB.portfolio().findPosition(1001).getSize(), 0);
        // the row menu's Show_Hide_Transfer shows the booked transfer below the positions, not the refused one
        rightClickAbc(table);
        JMenuItem[] show = new JMenuItem[1];
        RunningProgram.waitFor(() -> (show[0] = popupItem(Language.getText("Show_Hide_Transfer"))) != null);
        SwingUtilities.invokeAndWait(show[0]::doClick);
        // Of the window's tables, only one over a TransferTableModel matches; find's model check
        // skips the others.
        javax.swing.JTable transfers = find(SwingUtilities.getWindowAncestor(table), javax.swing.JTable.class, portfolio.TransferTableModel.class);
        assertTrue(transfers.isShowing());
        assertEquals(1, transfers.getRowCount());
        assertEquals("ABC", transfers.getValueAt(0, 1));
        // Column 2 holds the quantity as a Double, column 1 the symbol.
        assertEquals(40.0, transfers.getValueAt(0, 2));
        // Transfers the remainder, e.g. 60 when 100 was held; the int cast drops any fraction.
        fill(openTransferDialog(table), "U9", (int) (before - 40));
        RunningProgram.waitFor(() -> PortfolioType.IB.portfolio().findPosition(1001).getSize() == 0);
        assertEquals(0, PortfolioType.IB.portfolio().findPosition(1001).getSize(), 0);
        SwingUtilities.invokeAndWait(account::hideWindow);
    }

    /** Right-clicks the ABC row once the rows settled (a refresh drops the selection) and picks Transfer_Position; the dialog it opens. */
    private static JDialog openTransferDialog(PortfolioTable table) throws Exception {
        long[] changed = {System.currentTimeMillis()};
        javax.swing.event.TableModelListener settle = e -> changed[0] = System.currentTimeMillis();
        table.getModel().addTableModelListener(settle);
        // Waits until 1.5 s pass with no model change, so no refresh drops the row selection the
        // menu acts on.
        RunningProgram.waitFor(() -> System.currentTimeMillis() - changed[0] > 1500);
        table.getModel().removeTableModelListener(settle);
        rightClickAbc(table);
        JMenuItem[] item = new JMenuItem[1];
        // Polls until the item exists and is also enabled.
        RunningProgram.waitFor(() -> (item[0] = popupItem(Language.getText("Transfer_Position"))) != null && item[0].isEnabled());
        assertNotNull(item[0]);
        assertTrue("the session's DVP broker enables the item", item[0].isEnabled());
        SwingUtilities.invokeLater(item[0]::doClick); // the dialog is modal
        JDialog[] dialog = new JDialog[1];
        // Also waits for the dialog's text field, which fill needs.
        RunningProgram.waitFor(() -> (dialog[0] = dialog(Language.get("DVP_Transfer"))) != null && find(dialog[0], JTextField.class) != null);
        assertNotNull("the stock's CUSIP lets it be delivered", dialog[0]);
        return dialog[0];
    }

    /** Opens the ABC row's menu, as a right click on the row does. */
    private static void rightClickAbc(PortfolioTable table) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Keeps the last row whose position id is 1001; null rows are skipped.
            int row = -1;
            for (int i = 0; i < table.getRowCount(); i++) {
                PortfolioRow r = table.expandableModel().getRow(i);
                if (r != null && r.accountPositionId() == 1001) row = i;
            }
            // The row is selected before the press, since the menu acts on the selection.
            table.setRowSelectionInterval(row, row);
            java.awt.Rectangle cell = table.getCellRect(row, 0, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
        });
    }

    /** Types the account and quantity (its text, not yet committed, as when OK is pressed at once) and presses OK. */
    private static void fill(JDialog dialog, String to, int quantity) throws Exception {
        // invokeLater, because OK can open a modal refusal dialog and invokeAndWait would then
        // block the test until it closed.
        SwingUtilities.invokeLater(() -> {
            find(dialog, JTextField.class).setText(to);
            ((JSpinner.DefaultEditor) find(dialog, JSpinner.class).getEditor()).getTextField().setText(String.valueOf(quantity));
            for (AbstractButton b : buttons(dialog))
                if (UIManager.getString("OptionPane.okButtonText").equals(b.getText())) b.doClick();
        });
    }

    private static java.util.List<AbstractButton> buttons(Container c) {
        java.util.List<AbstractButton> out = new java.util.ArrayList<>();
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton) out.add((AbstractButton) k);
            // A button is both added and searched, since AbstractButton is itself a Container, so
            // nested buttons are collected too.
            if (k instanceof Container) out.addAll(buttons((Container) k));
        }
        return out;
    }

    private static boolean label(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof JLabel && text.equals(((JLabel) k).getText())) return true;
            if (k instanceof Container && label((Container) k, text)) return true;
        }
        return false;
    }

    /**
     * Only direct items of the open popups are searched.
     */
    private static JMenuItem popupItem(String text) {
        for (MenuElement path : MenuSelectionManager.defaultManager().getSelectedPath())
            if (path instanceof JPopupMenu)
                for (MenuElement e : path.getSubElements())
                    if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText())) return (JMenuItem) e;
        return null;
    }

    private static JDialog dialog(String title) {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) return (JDialog) w;
        return null;
    }

    private static <T> T find(Container c, Class<T> type) {
        // Object.class matches every table model, so the first component of the type is returned.
        return find(c, type, Object.class);
    }

    /** The first component of the type (a table: over a model of the model type). */
    private static <T> T find(Container c, Class<T> type, Class<?> model) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && (!(k instanceof javax.swing.JTable) || model.isInstance(((javax.swing.JTable) k).getModel()))) return type.cast(k);
            if (k instanceof Container) {
                T inner = find((Container) k, type, model);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
