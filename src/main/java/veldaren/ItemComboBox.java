/*
 * Non-editable combo box. setItems wraps the vector in a new DefaultComboBoxModel, and selectValue
 * selects the item equal to the value; a value not in the list leaves the selection unchanged.
 */
package veldaren;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Non-editable combo box of items added one by one or set all at once.
 */
public class ItemComboBox<T> extends JComboBox<T> {

   public ItemComboBox() {
      setEditable(false);
   }

   /** Replaces the items. */
   public void setItems(Vector<T> items) {
      setModel(new DefaultComboBoxModel<>(items));
   }

   /** Selects the item equal to value. */
   public void selectValue(T value) {
      setSelectedItem(value);
   }
}
