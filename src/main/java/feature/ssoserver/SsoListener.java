/*
 * Two callbacks end a sign-on attempt: success brings the reply's properties and a URL to open,
 * and failure brings an error text.
 */
package feature.ssoserver;

import java.util.Properties;

/** Hears how a single sign-on login ended: the reply's properties with the URL to open, or the error. */
public interface SsoListener {
    void onSuccess(Properties props, String url);

    void onError(String error);
}
