/*
 * Keeps a basket backdrop in step with the document theme: every state change sets the panel's
 * background to the dark or light colour, chosen by isDarkMode.
 */
package tordenex;

import java.awt.Color;

class BackgroundUpdater implements obtator.trader.common.document.DocumentObserver {
  final BasketBackdrop panel;

  BackgroundUpdater(BasketBackdrop _panel) {
    panel = _panel;
  }

  @Override
  public void stateChanged(obtator.trader.common.document.DocumentState info) {
    Color base = (info.isDarkMode() ? trader.common.FontUtils.BG_DARK
      : trader.common.FontUtils.BG_LIGHT);
    panel.setBackground(base);
  }

}
