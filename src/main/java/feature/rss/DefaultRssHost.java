/*
 * Reaches the RSS service through the client from RssUtil.getClient and that client's feature
 * manager.
 */
package feature.rss;

import jclient.ClientApp;

final class DefaultRssHost implements RssHost {

   @Override
   public RssService getService() {
      return getClient().getFeatureManager().getRssService();
   }

   @Override
   public ClientApp getClient() {
      return RssUtil.getClient();
   }
}
