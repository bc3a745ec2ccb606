/*
 * Static helper that answers whether any user is logged in, judged by the login name
 * SettingsHolder reports.
 */
package obtator.jclient.login;

import obtator.belvalio.SettingsHolder;

/**
 * Questions about the login of this process.
 */
public final class LoginUtils {

    private LoginUtils() {
    }

    /**
     * True once a user has logged in: the server connection makes the login session of the user
     * the current one (see {@link SettingsHolder#getProvider()}) when authentication succeeds;
     * before that the current session names nobody.
     */
    public static boolean isLoggedIn() {
        return SettingsHolder.getLoginName() != null;
    }
}
