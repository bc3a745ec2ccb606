/*
 * Mouse listener that opens the panel's selection dialog on any click.
 */
package veldaren.switchcomponent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the panel's selection dialog when its badge is clicked.
 */
class PanelClickListener extends MouseAdapter {

  final SwitchPanel panel;

  PanelClickListener(SwitchPanel pPanel) {
    panel = pPanel;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    panel.openDialog();
  }
}
