/*
 * Holds no state: init ignores the client it receives, and refresh returns at once.
 */
package feature.slb;

import jclient.ClientApp;

import jxmlable.DontObfuscate;

/**
 * The securities lending section of the trader settings. It keeps no values of its own yet, so
 * init and refresh, which every section of the trader settings gets after loading, have nothing
 * to set up.
 */
public class SlbConfig implements DontObfuscate {

  public void init(ClientApp client) {
  }

  public void refresh() {
  }
}
