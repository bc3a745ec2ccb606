/*
 * init ignores the client and does nothing, so calling it any number of times has no effect.
 */
package feature.oats.config;

import jclient.ClientApp;

import jxmlable.DontObfuscate;

/**
 * The OATS (order audit trail) section of the trader settings.
 * It keeps no values of its own yet, so there is nothing to set up after loading.
 */
public class OatsConfig implements DontObfuscate {

  public void init(ClientApp client) {
  }
}
