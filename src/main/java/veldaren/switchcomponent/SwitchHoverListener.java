/*
 * Raises the badge icon while the mouse is over the label that holds it and lowers it when the
 * mouse leaves. The label is repainted each time so the change shows at once.
 */
package veldaren.switchcomponent;

import java.awt.event.MouseAdapter;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import jcolumn.BadgeIcon;

class SwitchHoverListener extends MouseAdapter {

  final SwitchPanel panel;
  final BadgeIcon icon;
  final JLabel label;

  SwitchHoverListener(SwitchPanel pPanel, BadgeIcon pIcon, JLabel pLabel) {
    super();
    panel = pPanel;
    icon = pIcon;
    label = pLabel;
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    // Raising and lowering only change the icon's look; the panel's selection is left untouched.
    icon.setRaised(true);
    label.repaint();
  }

  @Override
  public void mouseExited(MouseEvent e) {
    icon.setRaised(false);
    label.repaint();
  }
}
