/*
 * A feature tab that also stands for the desktop, keeping only the client application it was built
 * with.
 */
package feature.desktop;

import jclient.ClientApp;

import trader.common.factory.FeatureTab;

/**
 * The desktop among the application's feature windows. It does not make a desktop window yet:
 * the window that implements FrameHost is not written yet.
 */
public class DesktopFactory implements Desktop, FeatureTab {

  private final ClientApp client;

  public DesktopFactory(ClientApp client) {
    this.client = client;
  }
}
