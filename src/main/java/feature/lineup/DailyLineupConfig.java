/*
 * Lineup settings section whose init and refresh hooks both do nothing, so loading it changes
 * nothing.
 */
package feature.lineup;

import jclient.ClientApp;

import jxmlable.DontObfuscate;

/**
 * The daily lineup section of the trader settings.
 * It keeps no values of its own yet, so there is nothing to set up after loading.
 */
public class DailyLineupConfig implements DontObfuscate {

  public void init(ClientApp client) {
  }

  public void refresh() {
  }
}
