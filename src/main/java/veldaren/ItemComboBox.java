package veldaren;

import javax.swing.JComboBox;

/**
 * Non-editable combo box of items added one by one.
 */
public class ItemComboBox<T> extends JComboBox<T> {

   public ItemComboBox() {
      setEditable(false);
   }
}
