/*
 * Hides the dividend tooltip window when the mouse leaves, unless containsEvent reports that the
 * exit event still falls within that window.
 */
package com.ib.chart.charting.tooltip;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseExitListener extends MouseAdapter {
  final DividendTooltipWindow tooltip;

  MouseExitListener(DividendTooltipWindow tooltip) {
    this.tooltip = tooltip;
  }

  @Override
  public void mouseExited(MouseEvent evt) {
    if (!BaseTooltipRenderer.debugMode && DividendTooltipWindow.containsEvent(tooltip, evt)) {
      return;
    }
    tooltip.hide();
  }
}
