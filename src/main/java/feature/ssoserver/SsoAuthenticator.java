/*
 * Declares one call that signs the user on for a single sign-on action and reports the result to a
 * listener.
 */
package feature.ssoserver;

/** Signs the user on to a single sign-on action; the listener hears the reply's properties or the error. */
public interface SsoAuthenticator {
    void authenticateAction(SsoAction action, SsoListener listener);
}
