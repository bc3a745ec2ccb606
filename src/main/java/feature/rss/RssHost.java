/*
 * Gives access to the RSS service and the client application hosting it.
 */
package feature.rss;

import jclient.ClientApp;

public interface RssHost {

   RssService getService();
   ClientApp getClient();

}
