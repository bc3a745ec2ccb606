/*
 * Holds the display settings' FX price configuration. It starts from ArPriceDisplayConfig's
 * default and is handed out for editing in place.
 */
package feature.fx;

import jxmlable.DontObfuscate;

/**
 * The FX section of the display settings: how FX prices are displayed.
 */
public class FxSettings implements DontObfuscate {

  private ArPriceDisplayConfig m_priceDisplayConfig = ArPriceDisplayConfig.createDefault();

  public ArPriceDisplayConfig getPriceDisplayConfig() {
    return m_priceDisplayConfig;
  }
}
