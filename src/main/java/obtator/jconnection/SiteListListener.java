/*
 * A single-method callback; implementers get the sites and baseHost together in one call.
 */
package obtator.jconnection;

import java.util.List;

/**
 * Told the list of sites (backup servers) the server sent, with the host the session is logged on
 * to.
 */
public interface SiteListListener {

    void onSiteListReceived(List<ConnectionConfig> sites, ConnectionConfig baseHost);
}
