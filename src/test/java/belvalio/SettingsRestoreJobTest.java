/*
 * Checks that settings survive a full restart of the client. Each test changes state in the
 * running program and has the main frame save its settings, as closing would. startAgain then
 * disposes every window, exits the old ClientApp, clears TopDataFeed's static request map, and
 * calls Main.main to start again against the same StubServer. The new ClientApp must be a
 * different instance, and it must have read the saved values back. Both tests share one server and
 * one JVM.
 */
package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import obtator.jclient.Main;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

public class SettingsRestoreJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** The settings the main window saves as it closes (XML settings: fonts, news, trader section, the order line's columns; its size in the ini file) are read again when the program starts the next time. */
    @Test
    public void savedSettingsComeBackAtTheNextStart() throws Exception {
        ClientApp first = ClientApp.getInstance();
        Settings settings = ClientApp.getSettings();
        // Adding 3 makes the size differ from whatever was loaded, so a match after the restart
        // can only come from the saved value.
        int fontSize = settings.getFontSettings().getFontSize() + 3;
        settings.getFontSettings().setFontSize(fontSize);
        settings.getNewsSettings().setShowNews(false);
        // Toggling the current value serves the same purpose for the boolean, and the toggled
        // result is read back as the expected value.
        settings.getTraderSettings().getChartConfig().setAutoTimePeriod(!settings.getTraderSettings().getChartConfig().isAutoTimePeriod());
        boolean autoPeriod = settings.getTraderSettings().getChartConfig().isAutoTimePeriod();
        SwingUtilities.invokeAndWait(() -> {
            ClientApp.getMainFrame().setSize(900, 640);
            ClientApp.getMainFrame().saveSettings(); // what closing the main window does
        });

        startAgain(first);
        Settings restored = ClientApp.getSettings();
        // A different Settings object shows that the values were read again rather than kept from
        // the old instance.
        assertNotSame(settings, restored);
        assertEquals(fontSize, restored.getFontSettings().getFontSize());
        assertFalse(restored.getNewsSettings().isShowNews());
        assertEquals(autoPeriod, restored.getTraderSettings().getChartConfig().isAutoTimePeriod());
        Dimension size = ClientApp.getMainFrame().getSize();
        assertEquals(new Dimension(900, 640), size);
        // the order ticket columns of the spread builder's order line come back with their attributes and headers
        jcolumn.Columns line = restored.getTradingSettings().getOptionSpreadConfig().getFlowlineSettings().getTickerColumns();
        // The order line's columns are not changed here; the check is that they read back as
        // three, the third an attribute column for LimitPriceHolder headed with the Limit Price
        // label.
        assertEquals(3, line.size());
        assertEquals(norrivio.attribs.holder.LimitPriceHolder.class, ((jcolumn.AttributeColumn) line.get(2)).getAttribute().getClass());
        assertEquals(trader.common.tag.LabelKeys.LIMIT_PRICE.getText(), line.get(2).getHeader());
    }

    /** A news window open at the exit opens again at the next start, on the same contract (its saved contract ids are read back). */
    @Test
    public void openNewsWindowReopensAtTheNextStart() throws Exception {
        java.util.concurrent.CompletableFuture<jclient.Contract2> abc = new java.util.concurrent.CompletableFuture<>();
        // The contract cache answers through a callback, so a future turns the answer into a
        // blocking get with a ten-second limit.
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        jclient.Contract2 contract = abc.get(10, java.util.concurrent.TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().pages().news().open(contract));
        RunningProgram.waitFor(() -> newsTab() != null);
        // Saved while the news tab is showing, so the open window and its contract ids are part of
        // what gets written.
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().saveSettings());

        startAgain(ClientApp.getInstance());
        RunningProgram.waitFor(() -> newsTab() != null);
        // The reopened tab's first pair carries the contract id 1001 it was opened with.
        assertEquals(1001, newsTab().getPairs().get(0).getConid());
    }

    private static feature.rss.newswire.NewsTab newsTab() {
        // Returns the showing tab window's selected NewsTab, or null until such a tab is shown.
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof trader.tab.TabModel && w.isShowing() && ((trader.tab.TabModel) w).getSelectedTab() instanceof feature.rss.newswire.NewsTab) {
                return (feature.rss.newswire.NewsTab) ((trader.tab.TabModel) w).getSelectedTab();
            }
        }
        return null;
    }

    /** The program started again by the same user with the same settings folder, as after an exit. */
    private static void startAgain(ClientApp before) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Every window goes first, so no frame of the old program stays showing and satisfies
            // the waits after the restart.
            for (java.awt.Window w : java.awt.Window.getWindows()) w.dispose();
        });
        RunningProgram.exit(before);
        // The static map in TopDataFeed outlives the old ClientApp in the same JVM, so it is
        // cleared by reflection before the new program starts.
        java.lang.reflect.Field requests = jclient.TopDataFeed.class.getDeclaredField("s_requests");
        requests.setAccessible(true);
        ((Map<?, ?>) requests.get(null)).clear();
        Main.main(new String[0]);
        // Waits until a started instance other than before exists and its main frame is showing.
        RunningProgram.waitFor(() -> ClientApp.isStarted() && ClientApp.getInstance() != before
                && ClientApp.getMainFrame() != null && ClientApp.getMainFrame().isShowing());
        assertTrue(ClientApp.getInstance() != before);
    }
}
