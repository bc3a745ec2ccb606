package jalrotor.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jalrotor.AccountFactory;
import jclient.ClientApp;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

public class PortfolioColumnsJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** Job 22: the portfolio shows its layout's shown columns; the header's menu lists them checked, unchecking one takes it out of the table, checking it brings it back. */
    @Test
    public void headerMenuHidesAndShowsAColumn() throws Exception {
        AccountFactory account = (AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        SwingUtilities.invokeAndWait(account::showWindow);
        PortfolioTable table = account.getPortfolio().getTable();
        RunningProgram.waitFor(() -> table.getRowCount() == 3);
        JCheckBoxMenuItem[] item = new JCheckBoxMenuItem[1];
        List<String> before = headers(table);
        JPopupMenu menu = rightClickHeader(table);
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Component c : menu.getComponents())
                if (c instanceof JCheckBoxMenuItem && ((JCheckBoxMenuItem) c).isSelected() && item[0] == null
                        && !((JCheckBoxMenuItem) c).getText().equals(before.get(0))) item[0] = (JCheckBoxMenuItem) c; // a column after the first
        });
        assertNotNull(item[0]);
        String name = item[0].getText();
        SwingUtilities.invokeAndWait(() -> { item[0].doClick(); menu.setVisible(false); });
        RunningProgram.waitFor(() -> !headers(table).contains(name));
        assertFalse(headers(table).contains(name));
        assertEquals(before.size() - 1, headers(table).size());
        JPopupMenu again = rightClickHeader(table);
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Component c : again.getComponents())
                if (c instanceof JCheckBoxMenuItem && ((JCheckBoxMenuItem) c).getText().equals(name)) {
                    assertFalse(((JCheckBoxMenuItem) c).isSelected());
                    ((JCheckBoxMenuItem) c).doClick();
                }
            again.setVisible(false);
        });
        RunningProgram.waitFor(() -> headers(table).contains(name));
        assertTrue(headers(table).contains(name));
        SwingUtilities.invokeAndWait(account::hideWindow);
    }

    private static JPopupMenu rightClickHeader(PortfolioTable table) throws Exception {
        JPopupMenu[] shown = new JPopupMenu[1];
        SwingUtilities.invokeAndWait(() -> {
            JTableHeader header = table.getTableHeader();
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    5, 5, 1, true, MouseEvent.BUTTON3));
        });
        RunningProgram.waitFor(() -> {
            for (javax.swing.MenuElement e : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath())
                if (e instanceof JPopupMenu) shown[0] = (JPopupMenu) e;
            if (shown[0] == null)
                for (java.awt.event.MouseListener l : table.getTableHeader().getMouseListeners())
                    if (l instanceof jalrotor.HeaderMouseListener && ((jalrotor.HeaderMouseListener) l).popupMenu().isShowing())
                        shown[0] = ((jalrotor.HeaderMouseListener) l).popupMenu();
            return shown[0] != null;
        });
        assertNotNull(shown[0]);
        return shown[0];
    }

    private static List<String> headers(PortfolioTable table) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < table.getColumnModel().getColumnCount(); i++)
            names.add(String.valueOf(table.getColumnModel().getColumn(i).getHeaderValue()));
        return names;
    }
}
