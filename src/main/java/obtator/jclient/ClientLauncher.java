package obtator.jclient;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import belvalio.Settings;
import belvalio.UpgradeHistory;
import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.ClientApp2;
import jclient.ClientSession;
import jclient.MainFrame;
import jutils.health.HealthMonitor;
import obtator.belvalio.SettingsStore;
import obtator.feature.welcome.WelcomeScreen;
import obtator.jclient.login.LoginInfo;
import obtator.jconnection.ApplicationLauncher;
import obtator.jconnection.ServerConnection;
import obtator.jutils.AppLogger;
import trader.common.factory.CoreFactory;
import trader.common.tag.Labels;

/**
 * Launches the desktop client after the logon: creates the application object for the user and
 * server with a live session (default settings), opens the main window and closes the welcome
 * screen. The settings of the user live beside the settings file.
 */
public class ClientLauncher implements ApplicationLauncher {

    private ClientApp m_app;

    @Override
    public boolean launch(ServerConnection connection, LoginInfo loginInfo) {
        synchronized (this) {
            if (m_app != null) {
                // a login after a reconnect: the application and its main window are up already; the
                // welcome screen the reconnect opened (on the event thread) is closed after it
                m_app.setLoggedIn(true);
                SwingUtilities.invokeLater(WelcomeScreen::close);
                AppLogger.info("Session restored for " + loginInfo.getUserName());
                return true;
            }
        }
        File settingsDir = new File(SettingsStore.getDefaultFile()).getParentFile();
        ClientApp app = new ClientApp(loginInfo.getUserName(), connection.getCurrentConfig().getHost(),
                connection.getCurrentConfig().getPort(), settingsDir);
        app.setMode(ApplicationMode.TRADING);
        app.setSession(new ClientSession(new Settings(), new UpgradeHistory(), true, false));
        app.setLoggedIn(true);
        app.register(CoreFactory.class, new CoreFactory(app));
        app.register(Labels.class, new Labels());
        try {
            SwingUtilities.invokeAndWait(new MainFrameTask(app));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        } catch (InvocationTargetException e) {
            AppLogger.error("Cannot open the main window", e.getCause());
            return false;
        }
        synchronized (this) {
            m_app = app;
        }
        WelcomeScreen.close();
        app.started(null);
        HealthMonitor.start();
        AppLogger.info("Application started for " + loginInfo.getUserName());
        return true;
    }

    /** Opens the main frame of the application; runs on the event thread. */
    static void openMainFrame(ClientApp app) {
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
            app = m_app;
            m_app = null;
        }
        if (app != null) {
            HealthMonitor.stop();
            app.setLoggedIn(false);
            app.close();
        }
        SwingUtilities.invokeLater(ClientApp2::disposeAll);
    }
}
