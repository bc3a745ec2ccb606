/*
 * BaseComboBox whose constructor installs a basic UI that builds a StyledComboPopup instead of the
 * default popup.
 */
package veldaren;

import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combo box whose popup list follows the box's font and colours.
 */
public class StyledComboBox<X> extends BaseComboBox<X> {

   public StyledComboBox() {
      setUI(new BasicComboBoxUI() {
         @Override
         protected ComboPopup createPopup() {
            // comboBox is the UI's protected field for the box it is installed on.
            return new StyledComboPopup(comboBox);
         }
      });
   }
}
