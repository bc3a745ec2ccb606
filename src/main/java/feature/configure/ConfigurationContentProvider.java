/*
 * Supplies the DefaultContent found in the "Configuration" section of the client settings, looking
 * it up again on each getContent call rather than holding it.
 */
package feature.configure;

import jclient.ClientApp;

import belvalio.AbstractContent;
import belvalio.DefaultContent;
import belvalio.IContentProvider;

final class ConfigurationContentProvider implements IContentProvider {
   final ClientApp client;

   ConfigurationContentProvider(ClientApp client) {
      this.client = client;
   }

   @Override
   public AbstractContent getContent() {
      return this.client.getSettings().getSection("Configuration").findContent(DefaultContent.class);
   }
}
