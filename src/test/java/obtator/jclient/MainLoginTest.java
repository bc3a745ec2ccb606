/*
 * Runs the client end to end in this JVM. startProgram boots it once against a local StubServer
 * that grants demo the MODEL flag, and every test then inspects the shared ClientApp singleton,
 * its main frame and the traffic the server records. The program works asynchronously, so most
 * checks poll with waitFor until a condition holds before asserting it, and UI actions go onto the
 * event thread through invokeAndWait. sendMarketOrder, menuItem and simulate drive the program
 * through its own objects and Swing components. All tests share one session, so fills from one
 * test's orders stay in the trade log the others read.
 */
package obtator.jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.SelectionModel;
import jclient.action.ActionMenu;
import jfix.FixOrderState;
import syvivio.OrderType;
import talrenex.ExecWindow;
import trader.common.tag.LabelKeys;
import trader.order.OrderOrigin;
import jutils.health.HealthMonitor;
import jutils.health.HealthReport;
import obtator.belvalio.SettingsStore;
import stubserver.StubServer;

public class MainLoginTest {

    /**
     * Holds the server returned by RunningProgram.start; the program stays logged in to it until
     * stopServer closes it after the last test.
     */
    private static StubServer server;

    /** Starts the program as a user does, against the server stand-in on this machine. */
    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start("MODEL"); // the stand-in grants demo the investment models flag
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Only the server is closed here; the ClientApp stays alive in the JVM until a later
        // RunningProgram.start finds it as the earlier instance and exits it.
        server.close();
    }

    /** The start logs in to the server stand-in on this machine; the launcher creates ClientApp and opens the main window. */
    @Test
    public void startLogsInAndOpensMainWindow() {
        // No waiting is needed: RunningProgram.start returns only once this start's main frame is
        // showing.
        assertTrue(ClientApp.isLoggedIn());
        assertTrue(ClientApp.getMainFrame().isShowing());
        assertEquals("demo", ClientApp.getInstance().getUserName());
    }

    /** The flags the server grants at logon (6542) switch on what they gate: the main menu's investment models item. */
    @Test
    public void grantedFlagShowsTheInvestmentModelsItem() throws Exception {
        // The flag arrives with the logon asynchronously, so the test waits for ClientApp to
        // report models enabled before it searches the menu.
        waitFor(() -> ClientApp.getInstance().isModelEnabled());
        JMenu main = ClientApp.getMainFrame().getJMenuBar().getMenu(0);
        // A one-element array carries the found item out of the lambda, which can only use
        // effectively final locals.
        JMenuItem[] models = new JMenuItem[1];
        SwingUtilities.invokeAndWait(() -> {
            main.doClick(0); // opening the menu refreshes its items
            for (java.awt.Component c : main.getMenuComponents()) {
                // The item is matched by its text from Language.get, so the match follows the
                // display language.
                if (c instanceof JMenuItem && ji18n.Language.get("Investment_Models").equals(((JMenuItem) c).getText())) {
                    models[0] = (JMenuItem) c;
                }
            }
            // Clearing the selected path closes the menu that doClick opened, so it does not stay
            // open for later tests.
            javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
        });
        // The null check comes first, so a missing item fails the assertion instead of throwing
        // NullPointerException.
        assertTrue(models[0] != null && models[0].isVisible());
    }

    /** Once started, the health monitor runs and its report lists memory, CPU and the visible main window. */
    @Test
    public void healthMonitorReportsTheRunningProgram() throws Exception {
        HealthReport report = HealthMonitor.createReport();
        // The loop polls createReport up to 50 times at 100 ms, about 5 s, while it returns null.
        for (int i = 0; report == null && i < 50; i++) {
            Thread.sleep(100);
            report = HealthMonitor.createReport();
        }
        assertNotNull(report);
        String text = report.toString();
        // The report text is the assertion message, so a failure shows the whole report.
        assertTrue(text, text.startsWith("Mem: "));
        assertTrue(text, text.contains("CPU% 1/5/30 min: "));
        // The report names the main window by its title followed by " v/".
        assertTrue(text, text.contains(ClientApp.getMainFrame().getTitle() + " v/"));
    }

    /** The order session logs on after the login and the server's user message shows in the status bar. */
    @Test
    public void orderSessionLogsOnAndShowsTheUserMessage() throws Exception {
        // The status text changes once the order session logs on, so waiting on its prefix puts
        // the assertions below after the logon.
        waitFor(() -> ClientApp.getMainFrame().getStatus().startsWith("demo logged on"));
        assertTrue(ClientApp.getInstance().getConnection().isLoggedOn());
        // The full text fixes the count at one open session.
        assertEquals("demo logged on, 1 session(s) open", ClientApp.getMainFrame().getStatus());
        // the server's test request (35=1) is answered with a heartbeat (35=0) naming its TestReqID (112)
        waitFor(() -> server.getHeartbeats().contains("TEST-demo"));
        assertTrue(server.getHeartbeats().toString(), server.getHeartbeats().contains("TEST-demo"));
    }

    /** Once the order session is on, the market-data and historical-data farms log on with the challenge. */
    @Test
    public void dataFarmsLogOn() throws Exception {
        // The server counts farm logons; equality with 2 means both farms logged on, and an extra
        // logon would also fail the test.
        waitFor(() -> server.getFarmLogons() == 2);
        assertEquals(2, server.getFarmLogons());
    }

    /** The logon's peer is written to the ini settings, and the XML settings are read back at the start. */
    @Test
    public void logonAndSettingsAreSaved() throws Exception {
        assertTrue(SettingsStore.getValue("Communication", "Peer", "").startsWith("127.0.0.1:"));
        // Saving first makes the stored window size reflect the current frame before the two are
        // compared.
        ClientApp.getMainFrame().saveSettings();
        assertEquals(ClientApp.getMainFrame().getSize(), SettingsStore.getWindowSize());
        // The settings file of the running instance must load back through
        // ClientLauncher.loadSettings without giving null.
        assertNotNull(ClientLauncher.loadSettings(new java.io.File(ClientApp.getInstance().getSettingsPath())));
    }

    /** A market order goes out on the order session (35=D); the server's execution report (35=8) fills it. */
    @Test
    public void marketOrderIsFilled() throws Exception {
        // Ten units of contract 1001 at market; the returned object is the order the manager
        // tracks, so its state changes as execution reports arrive.
        SelectionModel order = sendMarketOrder(10);
        // State S together with a filled quantity of 10 is what the test accepts as the complete
        // fill.
        waitFor(() -> order.getState() == FixOrderState.S);
        assertEquals(FixOrderState.S, order.getState());
        assertEquals(10, order.getFilledQuantity());
    }

    /** The main menu's trade log item opens the trade log window, and the next fill shows in it. */
    @Test
    public void tradeLogFromTheMainMenuShowsTheFill() throws Exception {
        // The item is found by its LabelKeys.TRADE_LOG text across all menus of the bar, with
        // ActionMenus built first.
        JMenuItem item = menuItem(ClientApp.getMainFrame().getJMenuBar(), LabelKeys.TRADE_LOG.text());
        assertNotNull(item);
        SwingUtilities.invokeAndWait(item::doClick);
        ExecWindow log = null;
        // The log is taken as a showing ExecWindow; if several show, the last one in the frame
        // list wins.
        for (java.awt.Frame f : java.awt.Frame.getFrames()) {
            if (f instanceof ExecWindow && f.isShowing()) log = (ExecWindow) f;
        }
        assertNotNull(log);
        // A final copy, for use inside the lambdas below.
        ExecWindow shown = log;
        // the rows once the log has taken the session's fills so far, which it queues for the event thread
        java.util.concurrent.CompletableFuture<Integer> taken = new java.util.concurrent.CompletableFuture<>();
        SwingUtilities.invokeAndWait(() -> shown.getTable().getExecModel().invokeAfterUpdate(() -> taken.complete(shown.getTable().getRowCount())));
        // The count is read only after the model has applied its queued updates, so earlier tests'
        // fills are already in "before" and are not mistaken for the new one; after 30 s the get
        // throws instead of hanging.
        int before = taken.get(30, java.util.concurrent.TimeUnit.SECONDS);
        // The second order, five units, must add exactly one row, its fill.
        sendMarketOrder(5);
        waitFor(() -> shown.getTable().getRowCount() > before);
        // Equality with before + 1 also catches a duplicate row for the same fill.
        assertEquals(before + 1, shown.getTable().getRowCount());
    }

    /** The main menu's activity monitor item opens the activity monitor window with its cards. */
    @Test
    public void activityMonitorOpensFromTheMainMenu() throws Exception {
        JMenuItem item = menuItem(ClientApp.getMainFrame().getJMenuBar(), LabelKeys.ACTIVITY_MONITOR.text());
        assertNotNull(item);
        SwingUtilities.invokeAndWait(item::doClick);
        javax.swing.JFrame monitor = null;
        for (java.awt.Frame f : java.awt.Frame.getFrames()) {
            // The monitor has no type of its own to test for here, so it is found by a title equal
            // to the localised ACTIVITY_MONITOR text.
            if (f.isShowing() && LabelKeys.ACTIVITY_MONITOR.text().equals(f.getTitle())) monitor = (javax.swing.JFrame) f;
        }
        assertNotNull(monitor);
        // Component 0 of the content pane must be the ActivityMonitorPanel2 that holds the cards.
        assertTrue(monitor.getContentPane().getComponent(0) instanceof feature.activitymonitor.ui.ActivityMonitorPanel2);
    }

    /** The settings window opens over its tree: display, API, presets, news, research, layouts, pages, trading tools, the account window, hotkeys, charts, time and sales and the scanner. */
    @Test
    public void settingsWindowOpensWithItsTree() throws Exception {
        feature.configure.ConfigurationManager config = ClientApp.getInstance().getConfigurationManager();
        // Showing windows are counted before and after, so the settings window is detected without
        // knowing its type.
        int shown = showingWindows();
        // openDefault builds Swing components, so it runs on the event thread.
        SwingUtilities.invokeAndWait(config::openDefault);
        waitFor(() -> showingWindows() > shown);
        assertTrue(showingWindows() > shown);
        // 13 is the number of pages the javadoc lists, so adding or removing a page changes this
        // count.
        assertEquals(13, config.getRoot().getChildCount());
    }

    /** The main window shows the session's toolbar with its default items, the scanner among them. */
    @Test
    public void mainWindowShowsTheToolbar() {
        jtoolbar.JtsToolbar toolbar = ClientApp.getMainFrame().getMainToolbar();
        assertTrue(toolbar.isShowing());
        // The toolbar item is found by the SCANNER key; finding it shows that the default items
        // were installed.
        assertNotNull(ClientApp.getMainFrame().findComponent(jtoolbar.JtsToolbar.SCANNER));
    }

    /** With the scanner feature granted, the toolbar's scanner item opens its window at a usable size. */
    @Test
    public void scannerItemOpensAUsableWindow() throws Exception {
        // Passing a message with the 6542 flags field straight to processMessage grants SCANNER to
        // the running session without a new logon.
        ClientApp.getInstance().processMessage(new jfix.FixMessage("6542=SCANNER"));
        jtoolbar.ToolbarButton item = (jtoolbar.ToolbarButton) ClientApp.getMainFrame().findComponent(jtoolbar.JtsToolbar.SCANNER);
        java.util.List<java.awt.Dimension> shownAt = new java.util.concurrent.CopyOnWriteArrayList<>(); // its size as it comes on screen (a frame shown unsized maps at 1x1)
        // The listener records the size of every TabModel that becomes showing, so a window that
        // maps first at 1x1 and is resized later fails the check below.
        java.awt.event.AWTEventListener shown = e -> { if (e.getSource() instanceof trader.tab.TabModel && ((java.awt.Component) e.getSource()).isShowing()) shownAt.add(((java.awt.Component) e.getSource()).getSize()); };
        // The listener must be registered before the click, because the hierarchy events fire
        // while the click is handled on the event thread.
        java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(shown, java.awt.AWTEvent.HIERARCHY_EVENT_MASK);
        SwingUtilities.invokeAndWait(item.getButton()::doClick);
        // Removing the listener right after invokeAndWait limits the records to what this click
        // showed.
        java.awt.Toolkit.getDefaultToolkit().removeAWTEventListener(shown);
        waitFor(() -> scannerFrame() != null);
        java.awt.Frame frame = scannerFrame();
        assertNotNull(frame);
        // 600 by 400 is the smallest size the test accepts, both for the final frame and for every
        // size recorded while the window came on screen.
        assertTrue(frame.getSize().toString(), frame.getWidth() >= 600 && frame.getHeight() >= 400);
        assertTrue(shownAt.toString(), !shownAt.isEmpty() && shownAt.stream().allMatch(d -> d.width >= 600 && d.height >= 400));
        // Disposing the scanner window keeps it out of the window lists that later tests scan.
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    /**
     * Returns the first showing TabModel frame whose selected tab is a SidecarScannerWindow, or
     * null, which waitFor polls until it is not null.
     */
    private static java.awt.Frame scannerFrame() {
        for (java.awt.Frame f : java.awt.Frame.getFrames()) {
            if (f.isShowing() && f instanceof trader.tab.TabModel && ((trader.tab.TabModel) f).getSelectedTab() instanceof scanner.sidecar.SidecarScannerWindow) {
                return f;
            }
        }
        return null;
    }

    /** The hook key (Ctrl+Alt+Shift+S) in the main window opens the developer simulation dialog with its actions. */
    @Test
    public void hookKeyOpensTheSimulationDialog() throws Exception {
        // The event combines the modifiers of ClientHooks.KEY with VK_S, the hook key the javadoc
        // names.
        java.awt.event.KeyEvent key = new java.awt.event.KeyEvent(ClientApp.getMainFrame(), java.awt.event.KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), jclient.ClientHooks.KEY.getModifiers(), java.awt.event.KeyEvent.VK_S, 'S');
        // The event goes straight to HotkeyHelper's dispatcher, so the test does not depend on
        // which component has focus.
        SwingUtilities.invokeAndWait(() -> pelbetec.HotkeyHelper.dispatcher.dispatchKeyEvent(key));
        waitFor(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> isSimulationDialog(w)));
        assertTrue(java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> isSimulationDialog(w)));
        // get cannot fail here, because the assertion above proved that a matching window shows.
        java.awt.Window dialog = java.util.Arrays.stream(java.awt.Window.getWindows()).filter(w -> isSimulationDialog(w)).findFirst().get();
        // Verify Bean factory makes the dialog's own example by its name
        String example = simulate(dialog, "Verify Bean factory", "", true).replace("Example: ", "").trim();
        // The first call, with an empty parameter, logs an example after "Example: "; fed back,
        // that name must resolve to itself followed by "@".
        assertTrue(example, simulate(dialog, "Verify Bean factory", example, true).startsWith("Resolved: " + example + "@"));
        // a simulated bulletin reaches the order session's dispatcher as a bulletin (35=B) and is taken without an error
        simulate(dialog, "EOD('end') bulletin", "", false);
    }

    /** Runs the dialog's action matching the filter with the parameter line, as its OK button does; what it logs. */
    private static String simulate(java.awt.Window dialog, String filter, String parameter, boolean logs) throws Exception {
        // The dialog's components are collected once and picked by type: the first JTextField is
        // the filter, the first JTable the action list, and the first and second JTextAreas the
        // parameter and log areas.
        java.util.List<java.awt.Component> all = new java.util.ArrayList<>();
        collect(dialog, all);
        javax.swing.JTable table = (javax.swing.JTable) all.stream().filter(c -> c instanceof javax.swing.JTable).findFirst().get();
        java.util.List<javax.swing.JTextArea> areas = all.stream().filter(c -> c instanceof javax.swing.JTextArea).map(c -> (javax.swing.JTextArea) c).toList();
        SwingUtilities.invokeAndWait(() -> {
            ((javax.swing.JTextField) all.stream().filter(c -> c instanceof javax.swing.JTextField).findFirst().get()).setText(filter);
            // Row 0 is selected after the filter is set, so the filter must narrow the table to
            // the wanted action.
            table.setRowSelectionInterval(0, 0);
            areas.get(0).setText(parameter);
            // The log is cleared first, so text that appears in it afterwards can only come from
            // this run.
            areas.get(1).setText("");
            all.stream().filter(c -> c instanceof javax.swing.JButton && "OK".equals(((javax.swing.JButton) c).getText())).map(c -> (javax.swing.JButton) c).findFirst().get().doClick();
        });
        // With logs false the method does not wait, so the text it returns may still be empty; the
        // bulletin call ignores it.
        if (logs) waitFor(() -> !areas.get(1).getText().isEmpty());
        return areas.get(1).getText();
    }

    /**
     * A depth-first walk that adds each component before its children, so the list follows the
     * containment tree.
     */
    private static void collect(java.awt.Component c, java.util.List<java.awt.Component> into) {
        into.add(c);
        if (c instanceof java.awt.Container) {
            for (java.awt.Component k : ((java.awt.Container) c).getComponents()) collect(k, into);
        }
    }

    /** After the logon the session's portfolio holds the positions the server reported for the account. */
    @Test
    public void portfolioHoldsTheReportedPositions() throws Exception {
        // The portfolio is one for the whole JVM; RunningProgram.start resets it before each
        // start, so positions from earlier starts are not counted.
        app.risk.Portfolio portfolio = jalrotor.PortfolioType.IB.portfolio();
        // Positions arrive after the logon; the count of 3 matches the conids 1001, 1002 and 1003
        // checked below.
        waitFor(() -> portfolio.getPositionCount() == 3);
        assertEquals(3, portfolio.getPositionCount());
        assertTrue(portfolio.containsConid(1001) && portfolio.containsConid(1002) && portfolio.containsConid(1003));
    }

    private static boolean isSimulationDialog(java.awt.Window w) {
        // The dialog is matched by the string of its fully qualified class name, so renaming or
        // moving that class makes the match fail.
        return w.isShowing() && w.getClass().getName().equals("pelbetec.privatehk.SimulationDialog");
    }

    /**
     * Counts every showing window, dialogs included, not only frames.
     */
    private static int showingWindows() {
        int n = 0;
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w.isShowing()) n++;
        }
        return n;
    }

    /** A market buy of the stand-in's first contract (conid 1001, asked of the server), submitted through the order manager. */
    private static SelectionModel sendMarketOrder(int quantity) throws Exception {
        // requestContract answers through a callback; the CompletableFuture turns it into a
        // blocking get with a 10 s limit.
        java.util.concurrent.CompletableFuture<Contract2> contract = new java.util.concurrent.CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, contract::complete);
        // The null is cast to OrderOrigin to select the constructor overload that takes one.
        SelectionModel order = new SelectionModel(contract.get(10, java.util.concurrent.TimeUnit.SECONDS), (OrderOrigin) null);
        order.setAccount("demo");
        // In FIX, side '1' is Buy.
        order.setSide('1');
        order.setQuantity(quantity);
        order.setOrderType(OrderType.MARKET);
        // The order is returned so the caller can watch its state and its filled quantity.
        ClientApp.getInstance().getOrderManager().submit(order, false, false, false);
        return order;
    }

    /**
     * Returns the first item, in any top-level menu, whose text equals the given text, or null;
     * ActionMenus are built on the event thread first so that their items exist.
     */
    private static JMenuItem menuItem(JMenuBar bar, String text) throws Exception {
        for (int i = 0; i < bar.getMenuCount(); i++) {
            JMenu menu = bar.getMenu(i);
            if (menu instanceof ActionMenu) SwingUtilities.invokeAndWait(((ActionMenu) menu)::ensureBuilt);
            for (int j = 0; j < menu.getItemCount(); j++) {
                // JMenu.getItem returns null for separators, hence the check before the text is
                // read.
                if (menu.getItem(j) != null && text.equals(menu.getItem(j).getText())) return menu.getItem(j);
            }
        }
        return null;
    }

    /**
     * Polls up to 100 times at 100 ms, about 10 s, then checks once more, so a condition that
     * became true during the last sleep still passes.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("waited 10 s in vain");
    }
}
