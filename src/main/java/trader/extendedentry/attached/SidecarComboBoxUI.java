/*
 * Combo box UI whose arrow button carries a ComboIcon tinted with ArrowStyle.COLOR, built the same
 * way as in OcaTypeComboBoxUI but with no owner.
 */
package trader.extendedentry.attached;

import javax.swing.JButton;
import javax.swing.plaf.metal.MetalComboBoxButton;

import veldaren.ComboIcon;
import veldaren.plaf.JtsComboBoxUI;

final class SidecarComboBoxUI extends JtsComboBoxUI {
  @Override
  protected JButton createArrowButton() {
    // This assumes the parent UI returns a MetalComboBoxButton.
    MetalComboBoxButton button = (MetalComboBoxButton) super.createArrowButton();
    ComboIcon icon = new ComboIcon();
    icon.setColor(ArrowStyle.COLOR);
    button.setIcon(icon);
    button.setComboIcon(icon);
    return button;
  }
}
