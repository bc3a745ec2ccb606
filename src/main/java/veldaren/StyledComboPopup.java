/*
 * Combo popup that copies the box's font and colours onto its list after the standard list setup.
 */
package veldaren;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Combo box popup whose list uses the combo box's font and colours.
 */
public class StyledComboPopup extends BasicComboPopup {

   public StyledComboPopup(JComboBox box) {
      super(box);
   }

   @Override
   protected void configureList() {
      super.configureList();
      // The values are copied when configureList runs, so later changes to the box do not reach
      // the list.
      list.setFont(comboBox.getFont());
      list.setForeground(comboBox.getForeground());
      list.setBackground(comboBox.getBackground());
   }
}
