/*
 * Gives the trader settings an FX matrix section with no fields; its init takes the client and
 * changes nothing.
 */
package feature.fx.matrix;

import jclient.ClientApp;

import jxmlable.DontObfuscate;

/**
 * The FX matrix section of the trader settings.
 * It keeps no values of its own yet, so there is nothing to set up after loading.
 */
public class FxMatrixConfig implements DontObfuscate {

  public void init(ClientApp client) {
  }
}
