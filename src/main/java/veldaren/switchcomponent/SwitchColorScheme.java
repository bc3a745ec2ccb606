/*
 * The colour scheme of the panel's badge icon. It returns ButtonUI2's primary and secondary
 * colours while the owning SwitchPanel's ignoring flag is set, and ColorScheme's own colours
 * otherwise.
 */
package veldaren.switchcomponent;

import java.awt.Color;

import jcolumn.ColorScheme;

import veldaren.sidecar.ButtonUI2;

class SwitchColorScheme extends ColorScheme {

  final SwitchPanel panel;

  SwitchColorScheme(SwitchPanel pPanel) {
    super();
    panel = pPanel;
  }

  @Override
  public Color getPrimaryColor() {
    // The flag is read on every call, so the colours follow it at the next repaint.
    if (NoOpSwitchListener.state == 0) {
      if (SwitchPanel.isIgnoring(panel)) {
        return ButtonUI2.PRIMARY_COLOR;
      }
    }
    return super.getPrimaryColor();
  }

  @Override
  public Color getSecondaryColor() {
    if (NoOpSwitchListener.state == 0) {
      if (SwitchPanel.isIgnoring(panel)) {
        return ButtonUI2.SECONDARY_COLOR;
      }
    }
    return super.getSecondaryColor();
  }
}
