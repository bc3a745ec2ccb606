/*
 * Settings section whose init and refresh do nothing, so the usual load steps can run on it
 * without effect.
 */
package feature.models.checkbalance;

import jclient.ClientApp;

import jxmlable.DontObfuscate;

/**
 * The model balance check section of the trader settings.
 * It keeps no values of its own yet, so there is nothing to set up after loading.
 */
public class ModelBalanceConfig implements DontObfuscate {

  public void init(ClientApp client) {
  }

  public void refresh() {
  }
}
