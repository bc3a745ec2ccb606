/*
 * Empty settings section whose init takes the client and does nothing.
 */
package feature.algotrader;

import jclient.ClientApp;

import jxmlable.DontObfuscate;

/**
 * The algo trader section of the trader settings.
 * It keeps no values of its own yet, so there is nothing to set up after loading.
 */
public class AlgoConfig implements DontObfuscate {

  public void init(ClientApp client) {
  }
}
