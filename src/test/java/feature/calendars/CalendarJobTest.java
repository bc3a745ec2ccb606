package feature.calendars;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.calendars.ui.CalendarTableView;
import feature.popup.FeaturePopup;
import feature.rss.newswire.NewsItem;
import feature.rss.newswire.SourceCapability;
import jclient.ClientApp;
import jclient.page.PageCommand;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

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
     * Job 30: the calendars menu's earnings command (the page command its item runs) refuses without the research subscription; once the account's
     * source list holds it (set here as the server's source list would), it opens today's earnings
     * of the server's stocks.
     */
    @Test
    public void calendarNeedsTheResearchSubscriptionThenListsTheServersEvents() throws Exception {
        Runnable item = () -> PageCommand.EARNINGS_CALENDAR.actionPerformed(new ActionEvent(ClientApp.getMainFrame(), 0, "calendar"));
        SwingUtilities.invokeLater(item);
        RunningProgram.waitFor(() -> showing(Dialog.class, FeaturePopup.CALENDARS.getTitle()) != null);
        Window refusal = showing(Dialog.class, FeaturePopup.CALENDARS.getTitle());
        assertNotNull(refusal);
        SwingUtilities.invokeAndWait(refusal::dispose);

        NewsItem research = new NewsItem("RSE", "RSE", "RSE", SourceCapability.RESEARCH_ONLY);
        research.setSubscribed(true);
        research.setEmbedded(true);
        ClientApp.getInstance().services().getSubscriptions().setSources(List.of(research));
        SwingUtilities.invokeLater(item);
        RunningProgram.waitFor(() -> calendar() != null && calendar().getModel().getRowCount() == 2);
        CalendarTableView view = calendar();
        assertNotNull(view);
        assertTrue(view.isShowing());
        assertNotNull(view.getModel().findRow("ABC"));
        assertNotNull(view.getModel().findRow("XYZ"));
        // each row shows the event the server gave for its stock
        String[] shown = new String[1];
        SwingUtilities.invokeAndWait(() -> shown[0] = ((JLabel) view.getTable().prepareRenderer(view.getTable().getCellRenderer(0, 0), 0, 0)).getText());
        assertTrue(shown[0], shown[0].matches("(ABC|XYZ) earnings, estimate .*"));
    }

    private static Window showing(Class<?> type, String title) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing() && title.equals(((Dialog) w).getTitle())) return w;
        }
        return null;
    }

    private static CalendarTableView calendar() {
        for (Window w : Window.getWindows()) {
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
