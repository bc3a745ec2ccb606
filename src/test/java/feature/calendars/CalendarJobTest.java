/*
 * Starts the client against a StubServer once for the class. The test finds Corporate Earnings
 * under the Calendars menu and clicks it without the research subscription, expecting a dialog
 * titled like the calendars popup. It then installs a subscribed, embedded research-only NewsItem
 * as the account's only source and clicks again, expecting a showing CalendarTableView with rows
 * for ABC and XYZ. Helpers walk menus, windows and component trees.
 */
package feature.calendars;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.Container;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.calendars.ui.CalendarTableView;
import feature.popup.FeaturePopup;
import feature.rss.newswire.NewsItem;
import feature.rss.newswire.SourceCapability;
import jclient.ClientApp;
import jclient.action.ActionMenu;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

public class CalendarJobTest {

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
     * The earnings item of the main menu's calendars menu refuses without the research subscription; once the account's
     * source list holds it (set here as the server's source list would), it opens today's earnings
     * of the server's stocks.
     */
    @Test
    public void calendarNeedsTheResearchSubscriptionThenListsTheServersEvents() throws Exception {
        JMenuItem earnings = item(ClientApp.getMainFrame().getJMenuBar(), LabelKeys.CALENDARS.text(), LabelKeys.CORPORATE_EARNINGS.text());
        assertNotNull(earnings);
        Runnable item = earnings::doClick;
        // The click is posted with invokeLater, so the test thread does not wait for it to finish
        // and can go on to find and close the dialog it opens.
        SwingUtilities.invokeLater(item);
        RunningProgram.waitFor(() -> showing(Dialog.class, FeaturePopup.CALENDARS.getTitle()) != null);
        Window refusal = showing(Dialog.class, FeaturePopup.CALENDARS.getTitle());
        assertNotNull(refusal);
        // The refusal dialog is disposed before the subscription is set, so showing() cannot find
        // it again later.
        SwingUtilities.invokeAndWait(refusal::dispose);

        NewsItem research = new NewsItem("RSE", "RSE", "RSE", SourceCapability.RESEARCH_ONLY);
        research.setSubscribed(true);
        research.setEmbedded(true);
        // setSources replaces the account's source list with this one item; it is marked
        // subscribed so the earnings item stops refusing.
        ClientApp.getInstance().services().getSubscriptions().setSources(List.of(research));
        SwingUtilities.invokeLater(item);
        // The wait ends only when a showing view exists and its model has exactly two rows, one
        // for each of the server's stocks.
        RunningProgram.waitFor(() -> calendar() != null && calendar().getModel().getRowCount() == 2);
        CalendarTableView view = calendar();
        assertNotNull(view);
        assertTrue(view.isShowing());
        assertNotNull(view.getModel().findRow("ABC"));
        assertNotNull(view.getModel().findRow("XYZ"));
        // each row shows the event the server gave for its stock
        String[] shown = new String[1];
        // prepareRenderer on cell (0, 0) gives the label as the table would paint it, built on the
        // event thread. The text is stored in a one-element array because the lambda cannot assign
        // a local.
        SwingUtilities.invokeAndWait(() -> shown[0] = ((JLabel) view.getTable().prepareRenderer(view.getTable().getCellRenderer(0, 0), 0, 0)).getText());
        // Either stock may come first in the table, so the pattern accepts both.
        assertTrue(shown[0], shown[0].matches("(ABC|XYZ) earnings, estimate .*"));
        SwingUtilities.invokeAndWait(() -> {
            Window calendarWindow = SwingUtilities.getWindowAncestor(view);
            // The view may sit inside the main frame, which must stay open, so only a separate
            // window is disposed.
            if (calendarWindow != ClientApp.getMainFrame()) calendarWindow.dispose();
        });
    }

    /** The item of that text in a menu of the given text, anywhere in the menu bar. */
    private static JMenuItem item(Container bar, String menu, String text) throws Exception {
        // A JMenu's items are read through getMenuComponents and the bar's menus through
        // getComponents. Each ActionMenu is built on the event thread before its items are read.
        // An item matches only when its parent menu's text equals menu, so the same text under
        // another menu is passed over; the search recurses depth-first.
        for (Component c : bar instanceof JMenu ? ((JMenu) bar).getMenuComponents() : bar.getComponents()) {
            if (c instanceof ActionMenu) SwingUtilities.invokeAndWait(((ActionMenu) c)::ensureBuilt);
            if (c instanceof JMenuItem && bar instanceof JMenu && menu.equals(((JMenu) bar).getText())
                    && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
            JMenuItem i = c instanceof JMenu ? item((JMenu) c, menu, text) : null;
            if (i != null) return i;
        }
        return null;
    }

    private static Window showing(Class<?> type, String title) {
        for (Window w : Window.getWindows()) {
            // The title is read through a Dialog cast, so type must be Dialog or a subclass of it,
            // as it is at both calls.
            if (type.isInstance(w) && w.isShowing() && title.equals(((Dialog) w).getTitle())) return w;
        }
        return null;
    }

    private static CalendarTableView calendar() {
        for (Window w : Window.getWindows()) {
            // Windows that are not showing are skipped, so a disposed calendar window is never
            // returned.
            CalendarTableView view = w.isShowing() ? view(w) : null;
            if (view != null) return view;
        }
        return null;
    }

    private static CalendarTableView view(Component c) {
        if (c instanceof CalendarTableView) return (CalendarTableView) c;
        if (c instanceof java.awt.Container) {
            for (Component child : ((java.awt.Container) c).getComponents()) {
                CalendarTableView found = view(child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
