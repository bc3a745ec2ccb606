/*
 * Replaces the basic combo arrow with a button drawn by ComboIcon in the combo's foreground
 * colour, with no fill and no focus, so the combo looks flat.
 */
package veldaren;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Flat combo box look of the blade: a borderless arrow button drawn with a plain arrow icon.
 */
public class BladeComboUI extends BasicComboBoxUI {

   @Override
   protected JButton createArrowButton() {
      ComboIcon icon = new ComboIcon();
      // The colour is read once, here; later foreground changes on the combo do not reach the
      // icon.
      icon.setColor(comboBox.getForeground());
      JButton button = new JButton(icon);
      button.setName("ComboBox.arrowButton");
      button.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
      button.setContentAreaFilled(false);
      button.setFocusable(false);
      return button;
   }
}
