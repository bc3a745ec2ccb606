package jclient.login;

/**
 * The login of the session, one per component provider
 * (trader.common.factory.ComponentProviderImpl.getLogin()). No caller asks it for anything yet.
 */
public class LoginManager {
}
