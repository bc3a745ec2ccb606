/*
 * Holds the yield optimizer settings section; init takes the client but does nothing with it.
 */
package feature.yieldoptimizer;

import jclient.ClientApp;

import jxmlable.DontObfuscate;

/**
 * The yield optimizer section of the trader settings.
 * It keeps no values of its own yet, so there is nothing to set up after loading.
 */
public class OptimizerConfig implements DontObfuscate {

  public void init(ClientApp client) {
  }
}
