/*
 * Provides a greek portfolio section for the trader settings with no fields; its init takes the
 * client and does nothing.
 */
package feature.greekportfolio;

import jclient.ClientApp;

import jxmlable.DontObfuscate;

/**
 * The greek portfolio section of the trader settings.
 * It keeps no values of its own yet, so there is nothing to set up after loading.
 */
public class GreekPortfolioConfig implements DontObfuscate {

  public void init(ClientApp client) {
  }
}
