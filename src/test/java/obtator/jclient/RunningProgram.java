/*
 * Boots the real client inside the test JVM against a local StubServer and ends any earlier boot,
 * so test classes can run one after another in one process. start sets up the server, a new
 * settings folder and the trader.* system properties. It then exits any earlier ClientApp, clears
 * JVM-wide state (the portfolio and TopDataFeed's static request map), calls Main.main and waits
 * for the new main frame. exit closes an app's connections and portfolio listeners, and pageWith
 * opens a page and imports conids into it. waitFor, waitOnEventThread and onEventThread are the
 * polling and event-thread helpers the tests share.
 */
package obtator.jclient;

import java.nio.file.Files;
import java.util.Map;

import jclient.ClientApp;
import stubserver.StubServer;

/** Starts the program as a user does (obtator.jclient.Main), logged in to the server stand-in on this machine. */
public final class RunningProgram {

    private RunningProgram() {
    }

    /** Starts the stand-in and the program, with new settings and no window of an earlier start, and waits for the main window; the caller closes the returned server. */
    public static StubServer start() throws Exception {
        return start(null);
    }

    /** As {@link #start()}, the stand-in granting demo the feature flags given (comma-separated) at logon; the lines of the ini settings file, if any. */
    public static StubServer start(String demoFlags, String... settings) throws Exception {
        // the windows of an earlier start in this JVM close first, as when the program exits
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        });
        // Port 0 lets the server take a free port, read back through getPort for trader.port; the
        // map pairs the user demo with demo, the same value set as trader.password below.
        StubServer server = new StubServer(0, Map.of("demo", "demo"));
        if (demoFlags != null) {
            server.grant("demo", demoFlags);
        }
        // serve blocks, so it runs on its own daemon thread, which does not keep the JVM alive
        // after the tests.
        Thread serve = new Thread(() -> {
            try {
                server.serve();
            } catch (java.io.IOException e) {
                // closed at the end of the tests
            }
        });
        serve.setDaemon(true);
        serve.start();
        // Each start gets a new temporary folder, so settings of an earlier class are never read;
        // the given lines, if any, become its settings.ini.
        java.nio.file.Path dir = Files.createTempDirectory("settings");
        System.setProperty("trader.settings.dir", dir.toString());
        if (settings.length > 0) Files.write(dir.resolve("settings.ini"), java.util.List.of(settings));
        System.setProperty("trader.host", "127.0.0.1");
        System.setProperty("trader.port", String.valueOf(server.getPort()));
        System.setProperty("trader.user", "demo");
        System.setProperty("trader.password", "demo");
        // The previous instance is remembered so that the wait below can tell this start's
        // ClientApp from it.
        ClientApp before = ClientApp.getInstance();
        if (before != null) {
            exit(before); // the earlier start is no longer ready: the wait below is for this start's
        }
        jalrotor.PortfolioType.IB.portfolio().reset(); // and the positions an earlier stand-in reported (the portfolio is the JVM's), once it reports no more
        // as in a new process, no market data request of an earlier start is sent again to this start's farm
        java.lang.reflect.Field requests = jclient.TopDataFeed.class.getDeclaredField("s_requests");
        // s_requests is a private static field, so reflection opens it; clearing it affects the
        // whole JVM.
        requests.setAccessible(true);
        ((Map<?, ?>) requests.get(null)).clear();
        // Main.main returns before the window is up; the loop polls every 100 ms for up to 20 s.
        Main.main(new String[0]);
        long end = System.currentTimeMillis() + 20000;
        while (!(ClientApp.isStarted() && ClientApp.getInstance() != before && ClientApp.getMainFrame() != null
                && ClientApp.getMainFrame().isShowing()) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        if (System.currentTimeMillis() >= end) throw new AssertionError("waited 20 s in vain for the main window of this start");
        return server;
    }

    /**
     * Ends the start as the program's exit does, in this JVM that goes on: the application closes and its
     * server and farm connections end (their answers would otherwise reach a later start's queries, and
     * their live data load every later test), and its portfolio tables no longer hear the portfolio (the JVM's:
     * on the event thread, a batch of an earlier start's table asked this start's connection for a contract
     * while its launch held the connection and waited for the event thread).
     */
    public static void exit(ClientApp app) {
        // close comes first; the listener cleanup then runs on the event thread, where the table
        // models live.
        app.close();
        onEventThread(() -> {
            // m_listeners is private, so it is read through reflection; only PortfolioTableModel
            // listeners are destroyed, and other listeners stay.
            java.lang.reflect.Field listeners = jalrotor.PortfolioType.IB.portfolio().getClass().getDeclaredField("m_listeners");
            listeners.setAccessible(true);
            for (Object listener : (java.util.List<?>) listeners.get(jalrotor.PortfolioType.IB.portfolio()))
                if (listener instanceof jalrotor.portfolio.PortfolioTableModel) ((jalrotor.portfolio.PortfolioTableModel) listener).destroy();
            return null;
        });
        if (app.getConnection() != null && app.getConnection().getTransport() instanceof obtator.jconnection.ServerConnection) {
            obtator.jconnection.ServerConnection connection = (obtator.jconnection.ServerConnection) app.getConnection().getTransport();
            // Reconnecting is switched off before the close, so the closed connection does not
            // come back and answer a later start.
            connection.setReconnectEnabled(false);
            connection.close(false);
            if (connection.getApplicationLauncher() != null) {
                connection.getApplicationLauncher().shutdown();
            }
        }
    }

    /** Main_menu > Page, then the contract ids imported into the new page as Export_import_menu > Import_file does; the page once it holds their rows. */
    public static jclient.PageTableModel pageWith(String... conids) throws Exception {
        // Menu 0 is taken as the main menu; it must be an ActionMenu and is built first so that
        // its items exist.
        javax.swing.JMenu menu = ClientApp.getMainFrame().getJMenuBar().getMenu(0);
        javax.swing.SwingUtilities.invokeAndWait(((jclient.action.ActionMenu) menu)::ensureBuilt);
        for (int i = 0; i < menu.getItemCount(); i++) {
            javax.swing.JMenuItem item = menu.getItem(i);
            // Every item with the PAGE label is clicked on the event thread, and each click opens
            // a page.
            if (item != null && trader.common.tag.LabelKeys.PAGE.text().equals(item.getText())) javax.swing.SwingUtilities.invokeAndWait(item::doClick);
        }
        jclient.PageTableModel page = ClientApp.getInstance().getPageModel();
        // The page model's row count before the import lets the wait require one new row per
        // conid; for example, two conids on an empty page wait for 2 rows.
        int before = page.getRowCount();
        // The conids go one per line into a temporary CSV file that importFrom reads.
        java.io.File tickers = java.io.File.createTempFile("tickers", ".csv");
        Files.write(tickers.toPath(), java.util.List.of(conids));
        page.importFrom(tickers.getPath());
        waitFor(() -> page.getRowCount() == before + conids.length);
        return page;
    }

    /** Waits up to 30 s for the condition (a loaded machine can stall the program for seconds); fails, naming the test's line that waits, if it still does not hold. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Counts tries: a check that still fails at try 300, after 300 sleeps of 100 ms, throws;
        // the StackWalker skips this class's frames, so the message names the caller's file and
        // line.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 300) throw new AssertionError("waited 30 s in vain for the condition at " + StackWalker.getInstance().walk(frames -> frames
                    .filter(f -> !f.getClassName().equals(RunningProgram.class.getName())).findFirst().map(f -> f.getFileName() + ":" + f.getLineNumber()).orElse("?")));
            Thread.sleep(100);
        }
    }

    /** As {@link #waitFor}, the condition read on the event thread, where the program changes its windows. */
    public static void waitOnEventThread(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Each poll reads the condition through onEventThread, so Swing state is read on the
        // thread that changes it.
        waitFor(() -> onEventThread(condition::getAsBoolean));
    }

    /** What the call returns, called on the event thread (up to 30 s for it to be free). */
    public static <T> T onEventThread(java.util.concurrent.Callable<T> call) {
        java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(call);
        // On the event thread the task runs inline, because queueing it and then waiting for it
        // there would deadlock.
        if (javax.swing.SwingUtilities.isEventDispatchThread()) task.run();
        else javax.swing.SwingUtilities.invokeLater(task);
        try {
            // A task waiting behind a busy event thread fails with IllegalStateException after 30
            // s.
            return task.get(30, java.util.concurrent.TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException e) {
            // A RuntimeException or Error from the call is rethrown unchanged, so assertion
            // failures inside it surface as they are; other causes are wrapped.
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (InterruptedException | java.util.concurrent.TimeoutException e) {
            throw new IllegalStateException(e);
        }
    }
}
