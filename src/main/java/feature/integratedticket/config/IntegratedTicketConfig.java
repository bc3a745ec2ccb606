/*
 * Settings section for the integrated ticket; both lifecycle hooks are empty, so calling them has
 * no effect.
 */
package feature.integratedticket.config;

import jclient.ClientApp;

import jxmlable.DontObfuscate;

/**
 * The integrated ticket section of the trader settings.
 * It keeps no values of its own yet, so there is nothing to set up after loading.
 */
public class IntegratedTicketConfig implements DontObfuscate {

  public void init(ClientApp client) {
  }

  public void refresh() {
  }
}
