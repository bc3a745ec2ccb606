/*
 * A settings section with no values; init takes the client and does nothing with it.
 */
package feature.analystaction;

import jclient.ClientApp;

import jxmlable.DontObfuscate;

/**
 * The analyst actions section of the trader settings.
 * It keeps no values of its own yet, so there is nothing to set up after loading.
 */
public class AnalystActionConfig implements DontObfuscate {

  public void init(ClientApp client) {
  }
}
