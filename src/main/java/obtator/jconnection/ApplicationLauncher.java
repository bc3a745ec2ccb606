/*
 * Links the server connection to the application it starts: launch runs after the logon, shutdown
 * stops the application, and isRunning tells whether it is still up.
 */
package obtator.jconnection;

import obtator.jclient.login.LoginInfo;

/**
 * Starts the application once the server connection is logged in, and shuts it down.
 */
public interface ApplicationLauncher {

    /** Starts the application; false when it could not start and the session is not to go on. */
    boolean launch(ServerConnection connection, LoginInfo loginInfo);

    void shutdown();

    /** True while the launched application is up. */
    boolean isRunning();
}
