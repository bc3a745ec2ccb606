/*
 * Settings section for the option writer. init takes the client and does nothing, so this section
 * can be set up the same way as others without effect.
 */
package feature.optionhedger.write;

import jclient.ClientApp;

import jxmlable.DontObfuscate;

/**
 * The option writer section of the trader settings.
 * It keeps no values of its own yet, so there is nothing to set up after loading.
 */
public class WriteOptionsConfig implements DontObfuscate {

  public void init(ClientApp client) {
  }
}
