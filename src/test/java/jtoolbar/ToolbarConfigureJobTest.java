/*
 * Drives the running client's main toolbar through its context menu with synthetic right-clicks.
 * One test turns an item off and on again, and the other removes the separator under the mouse.
 * Every read or change of the toolbar goes through the event thread, while the test thread polls
 * with waitFor until menus, dialogs or rebuilt item lists appear. Both tests share one client
 * started before them, so each sees the toolbar as any earlier test left it. The helpers at the
 * end find popup items, the configure dialog and its check boxes by type and text in the open
 * windows.
 */
package jtoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import ji18n.Language;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** The toolbar's context menu configures its items; an item checked again comes back and opens its window. */
public class ToolbarConfigureJobTest {

    /**
     * One server for the class, started before the first test and closed after the last.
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
    public void configureToolbarHidesAndShowsAnItem() throws Exception {
        JtsToolbar toolbar = ClientApp.getMainFrame().getMainToolbar();
        // Precondition: the account item is on the toolbar at the start, so unchecking it has
        // something to remove.
        assertTrue(items(toolbar).contains(JtsToolbar.ACCOUNT));
        configure(toolbar, JtsToolbar.ACCOUNT, false);
        RunningProgram.waitFor(() -> !items(toolbar).contains(JtsToolbar.ACCOUNT));
        assertFalse(items(toolbar).contains(JtsToolbar.ACCOUNT));
        // Hiding one item leaves the others, such as depth, in place.
        assertTrue(items(toolbar).contains(JtsToolbar.DEPTH));

        configure(toolbar, JtsToolbar.ACCOUNT, true);
        RunningProgram.waitFor(() -> items(toolbar).contains(JtsToolbar.ACCOUNT));
        // an item checked again goes at the end
        java.util.List<ToolbarItem> items = items(toolbar);
        assertEquals(JtsToolbar.ACCOUNT, items.get(items.size() - 1));
        // findComponent gives the component built for the item. It is cast to ToolbarButton to
        // reach the button inside it.
        ToolbarButton account = (ToolbarButton) toolbar.findComponent(JtsToolbar.ACCOUNT);
        assertNotNull(account);
        // Clicking the restored button must open the account window. Its factory is then polled
        // until the portfolio table has rows.
        SwingUtilities.invokeAndWait(account.getButton()::doClick);
        jalrotor.AccountFactory factory = (jalrotor.AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        // the account window lists the positions the stand-in reported
        RunningProgram.waitFor(() -> factory.getPortfolio() != null && factory.getPortfolio().getTable().getRowCount() > 0);
        assertTrue(factory.getPortfolio().getTable().getRowCount() > 0);
    }

    /** "Remove item" over the last separator takes out that separator, not the first one. */
    @Test
    public void removeItemTakesTheSeparatorUnderTheMouse() throws Exception {
        JtsToolbar toolbar = ClientApp.getMainFrame().getMainToolbar();
        java.util.List<ToolbarItem> before = items(toolbar);
        // indexOf and lastIndexOf differ only when there are at least two separators. The
        // assertion keeps the test meaningful, since with one separator, removing the first and
        // removing the last would look the same.
        int last = before.lastIndexOf(SeparatorItem.getInstance());
        assertTrue(last > before.indexOf(SeparatorItem.getInstance()));
        SwingUtilities.invokeAndWait(() -> {
            Component separator = toolbar.getComponent(last);
            // A right-button press with popupTrigger set, dispatched straight to the separator,
            // opens the context menu for that separator.
            separator.dispatchEvent(new MouseEvent(separator, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON3_DOWN_MASK, 1, 1, 1, true, MouseEvent.BUTTON3));
        });
        RunningProgram.waitFor(() -> menuItem(Language.get("toolbar_remove_item_Txt")) != null);
        JMenuItem remove = menuItem(Language.get("toolbar_remove_item_Txt"));
        assertNotNull(remove);
        SwingUtilities.invokeAndWait(() -> {
            remove.doClick();
            // Clearing the selected path closes the popup, so later menuItem searches do not find
            // this old menu.
            MenuSelectionManager.defaultManager().clearSelectedPath();
        });
        // Worked case: with separators at indexes 3 and 8, removing index 8 from the copy gives
        // the expected list. A toolbar that dropped index 3 instead would not match.
        before.remove(last);
        assertEquals(before, items(toolbar));
    }

    /** The toolbar's items, read on the event thread, where the toolbar is rebuilt. */
    private static java.util.List<ToolbarItem> items(JtsToolbar toolbar) {
        // A one-slot list carries the result out of the lambda, which cannot assign to a local
        // variable.
        java.util.List<java.util.List<ToolbarItem>> items = new java.util.ArrayList<>();
        try {
            SwingUtilities.invokeAndWait(() -> items.add(toolbar.getItems()));
        } catch (Exception e) {
            // Exceptions from invokeAndWait are rethrown unchecked, so callers inside waitFor
            // lambdas need no throws clause.
            throw new AssertionError(e);
        }
        return items.get(0);
    }

    /** Right-click on the toolbar, "configure toolbar", set the item's box, OK. */
    private static void configure(JtsToolbar toolbar, ToolbarItem item, boolean shown) throws Exception {
        // The press lands 2 pixels in from the toolbar's right edge and is dispatched to the
        // toolbar itself, so the popup that opens is the toolbar's context menu.
        SwingUtilities.invokeAndWait(() -> toolbar.dispatchEvent(new MouseEvent(toolbar, MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, toolbar.getWidth() - 2, 2, 1, true, MouseEvent.BUTTON3)));
        RunningProgram.waitFor(() -> menuItem(Language.get("configure_toolbar_Txt")) != null);
        JMenuItem configure = menuItem(Language.get("configure_toolbar_Txt"));
        assertNotNull(configure);
        // invokeLater because the click opens a modal option dialog. invokeAndWait would block
        // until the dialog closed, and only this thread closes it.
        SwingUtilities.invokeLater(configure::doClick);
        RunningProgram.waitFor(() -> optionPane() != null);
        JOptionPane pane = optionPane();
        assertNotNull(pane);
        SwingUtilities.invokeAndWait(() -> {
            JCheckBox box = checkBox(pane, item.getText());
            assertNotNull(box);
            box.setSelected(shown);
            // Setting the value to OK_OPTION closes the dialog as if OK were pressed; the wait
            // below polls until it is gone.
            pane.setValue(JOptionPane.OK_OPTION);
        });
        RunningProgram.waitFor(() -> optionPane() == null);
    }

    private static JMenuItem menuItem(String text) {
        // Popups on the current menu selection are searched first, and a popup's items are its
        // direct components.
        for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath()) {
            if (e instanceof JPopupMenu) {
                for (Component c : ((JPopupMenu) e).getComponents()) {
                    if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
                }
            }
        }
        // Otherwise every showing window is searched, for menus that are not on the selected path.
        for (Window w : Window.getWindows()) {
            JMenuItem i = w.isShowing() ? find(w, JMenuItem.class, text) : null;
            if (i != null) return i;
        }
        return null;
    }

    private static JOptionPane optionPane() {
        for (Window w : Window.getWindows()) {
            // Only showing dialogs are searched, so the main frame's own components never match.
            JOptionPane p = w instanceof JDialog && w.isShowing() ? find(w, JOptionPane.class, null) : null;
            if (p != null) return p;
        }
        return null;
    }

    private static JCheckBox checkBox(Container c, String text) {
        return find(c, JCheckBox.class, text);
    }

    private static <T extends Component> T find(Component c, Class<T> type, String text) {
        // When a text is given, the component is cast to AbstractButton to compare it. A text may
        // therefore be passed only for button types; optionPane passes null.
        if (type.isInstance(c) && (text == null || text.equals(((javax.swing.AbstractButton) c).getText()))) return type.cast(c);
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T t = find(k, type, text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
