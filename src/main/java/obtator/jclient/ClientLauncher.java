/*
 * Turns a logged-in server connection into a running client. The first launch builds the ClientApp
 * and its settings, registers services and creates the order Connection with its logon tasks (data
 * farms, account lines, window restore). It then opens the main frame on the event thread and logs
 * the session on; later launches on the same object only log the existing session on again.
 * launch, isRunning and shutdown read and write m_app and m_session under the object's lock, which
 * is how they agree on whether the client runs. The farm list is copy-on-write, so connectFarms
 * and shutdown can walk it while the other changes it.
 */
package obtator.jclient;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import belvalio.Settings;
import belvalio.UpgradeHistory;
import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.ClientApp2;
import jclient.ClientSession;
import jclient.MainFrame;
import jconnection.Connection;
import jconnection.service.FarmEndpoints;
import jconnection.service.ServiceConnector;
import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;
import jutils.health.HealthMonitor;
import jxmlable.XmlParser;
import obtator.belvalio.SettingsStore;
import obtator.feature.welcome.WelcomeScreen;
import obtator.jclient.login.LoginInfo;
import obtator.jconnection.ApplicationLauncher;
import obtator.jconnection.ConnectionConfig;
import obtator.jconnection.ServerConnection;
import obtator.jutils.AppLogger;
import trader.common.factory.CoreFactory;
import trader.common.tag.Labels;

/**
 * Launches the desktop client after the logon: creates the application object for the user and
 * server with a live session (the user's XML settings saved at the last close, or the defaults),
 * opens the main window, logs the order session on (the data farms connect once it is logged on)
 * and closes the welcome screen. The settings of
 * the user live in the settings folder of the ini file (Communication/SettingsDir).
 */
public class ClientLauncher implements ApplicationLauncher {

    /** The order session's heartbeat interval in seconds (FIX HeartBtInt, tag 108, of its logon). */
    static final int HEARTBEAT_SECONDS = 30;

    /**
     * Null until the first launch has opened the main window, and null again after shutdown; a
     * non-null value sends later launches down the reconnect path.
     */
    private ClientApp m_app;
    /**
     * The order session of the first launch, reused by every reconnect launch.
     */
    private Connection m_session;
    /** The data farms (market and historical data), connected anew each time the order session logs on. */
    private final List<ServiceConnector> m_farms = new CopyOnWriteArrayList<ServiceConnector>();

    /**
     * Runs on the caller's thread and blocks while the main frame opens. It returns false only
     * when that opening is interrupted or throws, and then leaves m_app null, so isRunning stays
     * false.
     */
    @Override
    public boolean launch(ServerConnection connection, LoginInfo loginInfo) {
        // Checked under the same lock that shutdown and the publishing step below take, so a
        // launch sees either no application or a fully started one.
        synchronized (this) {
            if (m_app != null) {
                // a login after a reconnect: the application and its main window are up already; the
                // welcome screen the reconnect opened (on the event thread) is closed after it
                m_app.setLoggedIn(true);
                // the order session logs on again over the new socket
                m_session.logon(HEARTBEAT_SECONDS);
                SwingUtilities.invokeLater(WelcomeScreen::close);
                AppLogger.info("Session restored for " + loginInfo.getUserName());
                return true;
            }
        }
        // The settings folder comes from Communication/SettingsDir, else from the folder of the
        // default ini file; it is written back so later starts read the same folder.
        File settingsDir = new File(SettingsStore.getValue("Communication", "SettingsDir",
                new File(SettingsStore.getDefaultFile()).getParent()));
        SettingsStore.saveSettingsDir(settingsDir.getPath());
        SettingsStore.write("Logon/UserName", loginInfo.getUserName()); // the login dialog offers it next time (Main)
        // Host and port come from the connection's current config, that is, the server this login
        // actually reached.
        ClientApp app = new ClientApp(loginInfo.getUserName(), connection.getCurrentConfig().getHost(),
                connection.getCurrentConfig().getPort(), settingsDir);
        app.setMode(ApplicationMode.TRADING);
        // The session and its settings are set before the RSS, trader and layout steps below,
        // which all read ClientApp.getSettings().
        app.setSession(new ClientSession(loadSettings(new File(app.getSettingsPath())), new UpgradeHistory(), true, false));
        // the news feeds' refresh starts on the user's news settings: an open news window gets the new headlines
        app.getFeatureManager().getRssService().applySettings(ClientApp.getSettings());
        // the trader section's window configs (activity monitor, book, option chain ...) get their defaults
        ClientApp.getSettings().getTraderSettings().init(app);
        // the saved column layouts (the pages') take their base layouts, the built-in layouts of their names (ColumnLayout: set after reading)
        jcolumn.ArLayout builtIn = new jcolumn.ArLayout();
        // One built-in layout per LayoutTypes value forms the base set handed to applyLayouts.
        for (jcolumn.LayoutTypes type : jcolumn.LayoutTypes.values()) builtIn.add(type.newLayout());
        ClientApp.getSettings().getLayoutSettings().getColumnLayouts().applyLayouts(app, builtIn, ClientApp.getSettings().getLayoutSettings().getSidecarLayoutMgr());
        app.setLoggedIn(true);
        app.register(CoreFactory.class, new CoreFactory(app));
        // the server connection: its settings (hot backup) for the backup-site monitor
        app.register(ServerConnection.class, connection);
        // the accounts the windows leave out: those the user hid
        app.register(jclient.AccountFilter.class, account -> {
            // An account without a config is never left out; only one whose config says hidden is.
            jfix.AccountConfig config = app.getAccountConfig(account);
            return config != null && config.isHidden();
        });
        app.register(Labels.class, new Labels());
        // the plug-ins: the built-in indicators are registered at their startup
        jplugin.PluginManager.initialize(app);
        jplugin.PluginManager.getInstance().startup();
        // the order session over the server connection: its user messages show in the status bar
        SessionMessageHandler handler = new SessionMessageHandler();
        // One handler serves as the session's message handler and, passed to connectFarms, as the
        // farms' listener, so user messages and farm traffic are handled in one place.
        Connection session = new Connection(connection, handler);
        app.register(Connection.class, session);
        // Registered before the first logon, so the farms connect on that logon and again on every
        // later one, each time using the connection's config of that moment.
        session.addLogonTask(() -> connectFarms(connection.getCurrentConfig(), handler));
        // the server's execution reports (35=8) bring the orders' states and fills back
        session.addMessageListener("8", app.getOrderManager()::onExecutionReport);
        // the session's order book (the blotter) hears of each order the order manager adds
        app.getOrderManager().addSelectionListener(app.getOrderBook());
        // the option order model follows the orders from the start: volatility orders and delta hedges
        app.getOrderModel();
        // the positions and values of the session's account
        AccountRequests.install(session, app);
        try {
            // invokeAndWait holds the rest of launch until openMainFrame has run, so
            // app.setMainFrame is done before the session logs on.
            SwingUtilities.invokeAndWait(new MainFrameTask(app));
        } catch (InterruptedException e) {
            // The interrupt flag is restored for the caller; the services registered above stay
            // registered, but m_app stays null.
            Thread.currentThread().interrupt();
            return false;
        } catch (InvocationTargetException e) {
            AppLogger.error("Cannot open the main window", e.getCause());
            return false;
        }
        // the hotkeys of every window run through the one key dispatcher; the developer
        // simulations register their hook (the hook key opens their dialog)
        java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(pelbetec.HotkeyHelper.dispatcher);
        new pelbetec.privatehk.SimulationMgr().registerSimulations();
        // Published only now, after the main frame opened, so a reconnect launch never finds an
        // application without its window.
        synchronized (this) {
            m_app = app;
            m_session = session;
        }
        // The first logon comes after every logon task and listener above is in place, so none of
        // them misses it.
        session.logon(HEARTBEAT_SECONDS);
        WelcomeScreen.close();
        app.getSession().setReady(true);
        app.started(null);
        // the windows open at the last exit open again once the session is logged on: its answer grants the features (6542) the scanner and option chain windows need
        java.util.concurrent.atomic.AtomicBoolean restored = new java.util.concurrent.atomic.AtomicBoolean();
        // compareAndSet lets CoreFactory startup run once. Whichever comes first, the logon task
        // or the check below, wins, and logons after a reconnect find the flag set and do nothing.
        Runnable restore = () -> { if (restored.compareAndSet(false, true)) CoreFactory.instance().startup(); };
        session.addLogonTask(restore);
        // Covers a session that is already logged on by the time the task is added.
        if (session.isLoggedOn()) restore.run();
        HealthMonitor.start();
        AppLogger.info("Application started for " + loginInfo.getUserName());
        return true;
    }

    /**
     * Connects the data farms: a ServiceConnector (its FarmConnection and farm logon) for each,
     * in place of those of an earlier logon.
     */
    private void connectFarms(ConnectionConfig server, ServiceListener listener) {
        // The farms of an earlier logon are disconnected and dropped first, so each logon leaves
        // exactly one connector per type.
        for (ServiceConnector farm : m_farms) {
            farm.disconnect();
        }
        m_farms.clear();
        FarmEndpoints endpoints = readFarmEndpoints(server);
        // Market data first, then historical data; only the market data connector is handed to
        // TopDataFeed.
        for (ServiceType type : new ServiceType[] { ServiceType.MARKET_DATA, ServiceType.HISTORICAL_DATA }) {
            ServiceConnector farm = new ServiceConnector(type, endpoints);
            m_farms.add(farm);
            if (type == ServiceType.MARKET_DATA) {
                jclient.TopDataFeed.setFarm(farm); // the top of book of the contracts the session follows
            }
            rallero.HmdsRouter.connectFarm(type, farm, listener);
        }
    }

    /**
     * The farms' names and addresses from the Communication section of the ini file (MdFarm, MdHost,
     * MdPort, HmdsFarm, HmdsHost, HmdsPort); the addresses default to the server's own.
     */
    static FarmEndpoints readFarmEndpoints(ConnectionConfig server) {
        // Example: a file with no Md or Hmds keys and a server at port 4000 gives both farms the
        // server's host and port 4000, with the default farm names.
        SettingsStore settings = new SettingsStore();
        // guess: no file names the farms; these names only tell the farm connections apart
        return new FarmEndpoints(settings.getString("Communication", "MdFarm", "usfarm"),
                settings.getString("Communication", "MdHost", server.getHost()),
                settings.getInt("Communication", "MdPort", server.getPort()),
                settings.getString("Communication", "HmdsFarm", "ushmds"),
                settings.getString("Communication", "HmdsHost", server.getHost()),
                settings.getInt("Communication", "HmdsPort", server.getPort()));
    }

    /** The user's XML settings stored at the last close (MainFrame.saveSettings), or the defaults when there are none. */
    static Settings loadSettings(File file) {
        // A missing file, or a folder at that path, goes straight to the defaults.
        if (file.isFile()) {
            try {
                // null (logged) when the file does not hold settings the parser can read
                Object read = XmlParser.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), new Settings());
                // A null from the parser falls through to the defaults, as does a read failure
                // caught below.
                if (read != null) {
                    return (Settings) read;
                }
            } catch (IOException e) {
                AppLogger.error("Cannot read the settings " + file, e);
            }
        }
        return new Settings();
    }

    /** Opens the main frame of the application; runs on the event thread. */
    static void openMainFrame(ClientApp app) {
        // setMainFrame runs before the frame is shown, so ClientApp.getMainFrame finds the frame
        // from here on; SessionMessageHandler uses it to show status text.
        MainFrame frame = new MainFrame(app);
        app.setMainFrame(frame);
        ClientApp2.initFrame(frame);
        frame.setStatus("Connected");
        frame.setVisible(true);
    }

    @Override
    public synchronized boolean isRunning() {
        return m_app != null;
    }

    @Override
    public void shutdown() {
        ClientApp app;
        synchronized (this) {
            // m_app is taken and cleared in one locked step, so a second shutdown finds null and
            // skips the close.
            app = m_app;
            m_app = null;
        }
        // The farms are disconnected even when no application ran.
        for (ServiceConnector farm : m_farms) {
            farm.disconnect();
        }
        m_farms.clear();
        if (app != null) {
            // The health monitor stops and the app is marked logged out before it is closed.
            HealthMonitor.stop();
            app.setLoggedIn(false);
            app.close();
        }
        // Queued on the event thread on every call, with or without an application.
        SwingUtilities.invokeLater(ClientApp2::disposeAll);
    }
}
