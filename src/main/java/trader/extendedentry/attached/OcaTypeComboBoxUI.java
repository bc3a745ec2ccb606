/*
 * Combo box UI for OcaTypeComboBox that replaces the arrow button's icon with a ComboIcon tinted
 * with OcaTypeComboBox.ARROW_COLOR.
 */
package trader.extendedentry.attached;

import javax.swing.JButton;
import javax.swing.plaf.metal.MetalComboBoxButton;

import veldaren.ComboIcon;
import veldaren.plaf.JtsComboBoxUI;

class OcaTypeComboBoxUI extends JtsComboBoxUI {
  final OcaTypeComboBox owner;

  OcaTypeComboBoxUI(OcaTypeComboBox owner) {
    super();
    this.owner = owner;
  }

  @Override
  protected JButton createArrowButton() {
    // The cast relies on the parent UI building a MetalComboBoxButton; both setIcon and
    // setComboIcon take the new icon.
    MetalComboBoxButton button = (MetalComboBoxButton) super.createArrowButton();
    ComboIcon icon = new ComboIcon();
    icon.setColor(OcaTypeComboBox.ARROW_COLOR);
    button.setIcon(icon);
    button.setComboIcon(icon);
    return button;
  }
}
