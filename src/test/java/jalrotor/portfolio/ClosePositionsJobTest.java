/*
 * Exercises the portfolio row popup's Trade actions (Close_all, Close_selected and Close_portion)
 * against a StubServer started once for the class. Each test opens the account window and waits
 * for the three positions. It then dispatches a synthetic right-button press to open the popup and
 * finds items and dialogs by their localized text with the recursive helpers at the end. New
 * orders are those the order manager holds past a count taken before the click; their side,
 * quantity and account are checked against the portfolio positions. Some tests transmit one order
 * and wait for the server's fill and position report; because all tests share one program, a fill
 * in one changes what the next sees.
 */
package jalrotor.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jalrotor.AccountFactory;
import jclient.ClientApp;
import jclient.SelectionModel;
import ji18n.Language;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

public class ClosePositionsJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** The row popup's Trade menu, Close_all, lists the stand-in's positions; closing them makes an opposite market order for each; the stand-in fills the one sent and reports the closed position with its realized P&L. */
    @Test
    public void closeAllMakesAnOppositeOrderForEachPosition() throws Exception {
        AccountFactory account = (AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        // rowPopupItem shows the window and opens the popup on the first row before the item is
        // looked up.
        JMenuItem[] closeAll = {rowPopupItem(account, Language.getText("Close_all"))};
        assertNotNull(closeAll[0]);
        // Orders made by the click are found as those past this count in the manager's list.
        int before = ClientApp.getInstance().getOrderManager().getOrders().size();
        SwingUtilities.invokeLater(closeAll[0]::doClick); // the dialog is modal
        JDialog[] dialog = new JDialog[1];
        RunningProgram.waitFor(() -> (dialog[0] = dialog(Language.getText("Close_positions"))) != null);
        assertNotNull(dialog[0]);
        JTable listed = find(dialog[0], JTable.class);
        long open = jalrotor.PortfolioType.IB.portfolio().getPositions().stream().filter(p -> p.getSize() != 0).count(); // 3, 2 after the close-selected test's fill
        assertEquals(open, listed.getRowCount());
        // Pressing the dialog's Close_positions button through invokeAndWait makes the orders
        // before the call returns, so they are read at once without polling.
        SwingUtilities.invokeAndWait(() -> find(dialog[0], AbstractButton.class, Language.getText("Close_positions")).doClick());
        // A copy, so the sublist below is a snapshot rather than a view on the manager's live
        // list.
        List<SelectionModel> orders = new ArrayList<>(ClientApp.getInstance().getOrderManager().getOrders());
        List<SelectionModel> made = orders.subList(before, orders.size());
        assertEquals(open, made.size());
        SelectionModel abc = null;
        for (SelectionModel order : made) {
            double held = jalrotor.PortfolioType.IB.portfolio().findPosition(order.getContract().getConid()).getSize();
            // Side '2' closes a long (positive size) position and '1' a short one; e.g. a held
            // size of 100 gives side '2' for 100, and a size of -5 gives '1' for 5.
            assertEquals(held > 0 ? '2' : '1', order.getSide());
            assertEquals(Math.abs(held), order.getQuantity(), 0);
            // Keeps the order on conid 1001, the only one transmitted below; the others stay
            // unsent.
            if (order.getContract().getConid() == 1001) abc = order;
        }
        SelectionModel sent = abc;
        // Read before the fill, so its size and average cost are the ones the realized P&L is
        // figured from.
        app.risk.DebugFlags held = jalrotor.PortfolioType.IB.portfolio().findPosition(1001);
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getOrderManager().transmit(sent));
        RunningProgram.waitFor(() -> sent.getFilledQuantity() == sent.getQuantity());
        assertEquals(sent.getQuantity(), sent.getFilledQuantity());
        // the stand-in reports the closed position with the P&L the fill realized against its cost
        RunningProgram.waitFor(() -> jalrotor.PortfolioType.IB.portfolio().findPosition(1001).getSize() == 0);
        app.risk.DebugFlags closed = jalrotor.PortfolioType.IB.portfolio().findPosition(1001);
        assertEquals(0, closed.getSize(), 0);
        // Expected P&L is size × (fill price − cost) rounded to cents by scaling by 100, rounding
        // and dividing back; e.g. 100 × (32.10 − 30.00) gives 210.00.
        assertEquals(Math.round(held.getSize() * (sent.getAvgFillPrice() - held.getAvgCost()) * 100) / 100.0, closed.getRealizedPnl(), 1e-9);
        SwingUtilities.invokeAndWait(account::hideWindow);
    }

    /** The IDX row's Trade menu, Close_selected, opens an order ticket buying back the short IDX position at market through the account window; its order is kept untransmitted until sent, then the stand-in fills it and reports the P&L it realized. */
    @Test
    public void closeSelectedOpensAnOrderTicketOnThePosition() throws Exception {
        AccountFactory account = (AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        SwingUtilities.invokeAndWait(account::showWindow);
        PortfolioTable table = account.getPortfolio().getTable();
        // The row search below needs all three positions loaded.
        RunningProgram.waitFor(() -> table.getRowCount() == 3);
        // Each model change stamps the time; waiting until 1.5 s pass with no change lets the
        // table settle before the right click selects a row.
        long[] changed = {System.currentTimeMillis()};
        javax.swing.event.TableModelListener settle = e -> changed[0] = System.currentTimeMillis();
        table.getModel().addTableModelListener(settle);
        RunningProgram.waitFor(() -> System.currentTimeMillis() - changed[0] > 1500); // a refresh drops the selection
        // Removed once the wait ends, so later refreshes no longer touch the stamp.
        table.getModel().removeTableModelListener(settle);
        SwingUtilities.invokeAndWait(() -> {
            int row = 0;
            while (table.expandableModel().getRow(row).accountPositionId() != 1003) row++;
            java.awt.Rectangle cell = table.getCellRect(row, 0, true);
            // A MOUSE_PRESSED with popupTrigger true and button 3, two pixels inside the cell,
            // opens the row popup without a real mouse.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        JMenuItem[] close = new JMenuItem[1];
        // popupItem descends into nested JMenus, so an entry under the Trade submenu is found.
        RunningProgram.waitFor(() -> (close[0] = popupItem(trader.common.tag.LabelKeys.CLOSE_SELECTED.getText())) != null);
        assertNotNull(close[0]);
        List<SelectionModel> orders = ClientApp.getInstance().getOrderManager().getOrders();
        int before = orders.size();
        SwingUtilities.invokeAndWait(close[0]::doClick);
        // The live list is polled because the ticket's order appears after the click.
        RunningProgram.waitFor(() -> orders.size() > before);
        SelectionModel made = orders.get(orders.size() - 1);
        app.risk.DebugFlags held = jalrotor.PortfolioType.IB.portfolio().findPosition(1003);
        assertEquals(1003, made.getContract().getConid());
        assertEquals('1', made.getSide()); // IDX is held short: the ticket buys all of it back
        assertEquals(Math.abs(held.getSize()), made.getQuantity(), 0);
        // A ticket's order stays untransmitted until transmit below sends it.
        assertEquals(false, made.isTransmit());
        // The ticket is registered under the order's id.
        assertNotNull(ClientApp.getInstance().getOrderTickets().find(made.getOrderId()));
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getOrderManager().transmit(made));
        RunningProgram.waitFor(() -> jalrotor.PortfolioType.IB.portfolio().findPosition(1003).getSize() == 0);
        assertEquals(made.getQuantity(), made.getFilledQuantity(), 0);
        // Size is negative for the short IDX position, so a fill above cost gives a loss; e.g. -2
        // × (105 − 100) gives -10.00.
        assertEquals(Math.round(held.getSize() * (made.getAvgFillPrice() - held.getAvgCost()) * 100) / 100.0,
                jalrotor.PortfolioType.IB.portfolio().findPosition(1003).getRealizedPnl(), 1e-9);
        SwingUtilities.invokeAndWait(account::hideWindow);
    }

    /** The row popup's Trade menu, Close_portion, makes its orders for the session's account, as Close_all does, each for the percentage typed (40, not committed before the button). */
    @Test
    public void closePortionOrdersAreForTheSessionsAccount() throws Exception {
        AccountFactory account = (AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        JMenuItem[] portion = {rowPopupItem(account, trader.common.tag.LabelKeys.CLOSE_PORTION.getText())};
        List<SelectionModel> orders = ClientApp.getInstance().getOrderManager().getOrders();
        int before = orders.size();
        SwingUtilities.invokeLater(portion[0]::doClick); // the dialog is modal
        JDialog[] dialog = new JDialog[1];
        RunningProgram.waitFor(() -> (dialog[0] = dialog(Language.getText("Close_positions"))) != null);
        SwingUtilities.invokeAndWait(() -> {
            ((javax.swing.JSpinner.DefaultEditor) find(dialog[0], javax.swing.JSpinner.class).getEditor()).getTextField().setText("40");
            find(dialog[0], AbstractButton.class, Language.getText("Close_positions")).doClick();
        });
        // As with Close_all, the orders exist once invokeAndWait returns.
        assertEquals(true, orders.size() > before);
        for (SelectionModel order : orders.subList(before, orders.size())) {
            // Every order carries the session's account from the account spec.
            assertEquals(ClientApp.getInstance().getAccountSpec().getAccount(), order.getAccount());
            double held = jalrotor.PortfolioType.IB.portfolio().findPosition(order.getContract().getConid()).getSize();
            // Quantity is 40% of the held size, rounded; e.g. 100 held gives 40, and 3 held gives
            // Math.round(1.2), which is 1.
            assertEquals(Math.round(Math.abs(held) * 40 / 100.0), order.getQuantity(), 0);
        }
        SwingUtilities.invokeAndWait(account::hideWindow);
    }

    /** The account window shown with its three positions, a right-click on its first row; the popup's item of the text. */
    private static JMenuItem rowPopupItem(AccountFactory account, String text) throws Exception {
        SwingUtilities.invokeAndWait(account::showWindow);
        PortfolioTable table = account.getPortfolio().getTable();
        RunningProgram.waitFor(() -> table.getRowCount() == 3);
        SwingUtilities.invokeAndWait(() -> {
            // Row 0, so the popup opens on whichever position is shown first.
            java.awt.Rectangle cell = table.getCellRect(0, 0, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        JMenuItem[] item = new JMenuItem[1];
        RunningProgram.waitFor(() -> (item[0] = popupItem(text)) != null);
        return item[0];
    }

    /**
     * Searches every popup on the current selection path, with find descending into submenus.
     */
    private static JMenuItem popupItem(String text) {
        for (MenuElement path : MenuSelectionManager.defaultManager().getSelectedPath())
            if (path instanceof JPopupMenu) {
                JMenuItem found = find(path.getSubElements(), text);
                if (found != null) return found;
            }
        return null;
    }

    private static JMenuItem find(MenuElement[] elements, String text) {
        for (MenuElement e : elements) {
            if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText())) return (JMenuItem) e;
            // A JMenu's items sit under its popup menu, so that popup's sub-elements are searched;
            // any other element is searched through its own sub-elements.
            JMenuItem inner = find(e instanceof JMenu ? ((JMenu) e).getPopupMenu().getSubElements() : e.getSubElements(), text);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * The first showing JDialog with exactly this title; hidden or disposed dialogs are skipped,
     * so one closed earlier never matches.
     */
    private static JDialog dialog(String title) {
        for (java.awt.Window w : java.awt.Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) return (JDialog) w;
        return null;
    }

    private static <T> T find(java.awt.Container c, Class<T> type) {
        return find(c, type, null);
    }

    /**
     * With a text, a component of the type is cast to AbstractButton to compare its label; a null
     * text matches any component of the type.
     */
    private static <T> T find(java.awt.Container c, Class<T> type, String text) {
        for (java.awt.Component k : c.getComponents()) {
            if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText()))) return type.cast(k);
            if (k instanceof java.awt.Container) {
                T inner = find((java.awt.Container) k, type, text);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
