/*
 * Keeps the FX window content for the trader settings through a plain getter and setter. Loading
 * and refreshing change nothing, so the content stays as it was set.
 */
package feature.fx;

import jclient.ClientApp;

import belvalio.FxContent;

import jxmlable.DontObfuscate;

/**
 * The currency (FX) trader section of the trader settings: the content of the FX window last
 * shown, null until one was saved.
 */
public class FxConfig implements DontObfuscate {

  private FxContent m_fxContent;

  public FxContent getFxContent() {
    return m_fxContent;
  }

  public void setFxContent(FxContent content) {
    m_fxContent = content;
  }

  /** Nothing to set up after loading: the content is kept as it was read. */
  public void init(ClientApp client) {
  }

  public void refresh() {
  }
}
