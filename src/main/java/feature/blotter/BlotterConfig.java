/*
 * A blotter settings section that holds nothing. init and refresh are both empty, so calling them
 * in any order has no effect.
 */
package feature.blotter;

import jclient.ClientApp;

import jxmlable.DontObfuscate;

/**
 * The blotter section of the trader settings.
 * It keeps no values of its own yet, so there is nothing to set up after loading.
 */
public class BlotterConfig implements DontObfuscate {

  public void init(ClientApp client) {
  }

  public void refresh() {
  }
}
