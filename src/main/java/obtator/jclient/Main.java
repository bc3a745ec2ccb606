/*
 * Entry point. It works out the server from the settings file and the system properties, and takes
 * the login from properties or from a password dialog. It hands both to a ServerConnection and
 * opens the welcome screen while that connects. main returns once the connect has started; the
 * launcher takes over from there, and loginEnded exits the process when a login ends with no
 * client running.
 */
package obtator.jclient;

import obtator.belvalio.SettingsStore;
import obtator.feature.welcome.WelcomeScreen;
import obtator.iserver.ServerRuntime;
import obtator.jclient.login.DefaultLoginSession;
import obtator.jclient.login.LoginInfo;
import obtator.jclient.login.ScopedLoginSession;
import obtator.jconnection.ApplicationLauncher;
import obtator.jconnection.ConnectionConfig;
import obtator.jconnection.ConnectionConfig2;
import obtator.jconnection.HotBackupStrategy;
import obtator.jconnection.ServerConnection;
import obtator.teltelio.PasswordDialog;

/**
 * Starts the desktop client: asks for the login (or takes it from the system properties
 * "trader.user" and "trader.password"), connects to the server of the settings file (Communication
 * Host and Port, default this machine and port 4000; the system properties "trader.host" and
 * "trader.port" override them) and, once logged in, has the launcher open the main window. The
 * process ends when a login fails for good.
 */
public final class Main {

    private Main() {
    }

    public static void main(String[] args) {
        ConnectionConfig configured = DefaultLoginSession.configuredServer();
        // Integer.getInteger falls back to the configured port when trader.port is unset or not a
        // number; example: with no properties and a file with Port=4001, the file's host and 4001
        // are used.
        ConnectionConfig server = new ConnectionConfig(System.getProperty("trader.host", configured.getHost()),
                Integer.getInteger("trader.port", configured.getPort()).intValue());

        LoginInfo login;
        String user = System.getProperty("trader.user");
        if (user != null) {
            // trader.user alone is enough to skip the dialog; without trader.password the password
            // is the empty string.
            login = new LoginInfo(user, System.getProperty("trader.password", ""));
        } else {
            // The dialog is prefilled with the user name that ClientLauncher saved at the last
            // launch; a null result ends the process with 0.
            login = new PasswordDialog(null, server.describe(), SettingsStore.getValue("Logon", "UserName", "")).showDialog();
            if (login == null) {
                System.exit(0);
                return;
            }
        }

        ConnectionConfig2 settings = new ConnectionConfig2(
                new ScopedLoginSession(login.getUserName(), login.getPassword(), server),
                HotBackupStrategy.off(), !ServerRuntime.getInstance().isHeadless());
        ServerConnection connection = new ServerConnection(settings);
        // Set before connect, so the end of this login is always heard.
        settings.setLoginEndedListener(() -> loginEnded(connection));
        WelcomeScreen.open(login.getDisplayName());
        connection.connect(login);
    }

    /**
     * A login that ended without a running application ends the process: with 1 when it failed (its error message), with
     * 0 when its session was ended by design (Main_menu > Exit), as an aborted start ends (ServerConnection.shutdownIfAborted).
     */
    private static void loginEnded(ServerConnection connection) {
        ApplicationLauncher launcher = connection.getApplicationLauncher();
        // A running launcher means the client is up, so a login that ends after that leaves the
        // process alive.
        if (launcher == null || !launcher.isRunning()) {
            WelcomeScreen.close();
            System.exit(connection.getSettings().getErrorMessage() == null ? 0 : 1);
        }
    }
}
