/*
 * JComboBox with typed helpers. setItems builds a fresh DefaultComboBoxModel on each call, which
 * is the model kind setCurrentValue can add missing values to.
 */
package veldaren;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box over a typed list of items.
 */
public class GenericComboBox<T> extends JComboBox<T> {

   public GenericComboBox() {
   }

   /** Replaces the items. */
   public void setItems(List<T> items) {
      // Items are added in list order; an empty list gives an empty box.
      DefaultComboBoxModel<T> model = new DefaultComboBoxModel<>();
      for (T item : items) {
         model.addElement(item);
      }
      setModel(model);
   }

   public void selectIndex(int index) {
      setSelectedIndex(index);
   }

   public void selectItem(Object item) {
      setSelectedItem(item);
   }

   @SuppressWarnings("unchecked")
   public T getSelectedValue() {
      return (T) getSelectedItem();
   }

   /**
    * Makes the value the box's current one, adding it to the items when missing.
    */
   public static <T> void setCurrentValue(GenericComboBox<T> box, T value) {
      // With any other model kind nothing is added, and the value is only passed to
      // setSelectedItem.
      DefaultComboBoxModel<T> model = box.getModel() instanceof DefaultComboBoxModel
            ? (DefaultComboBoxModel<T>) box.getModel() : null;
      // getIndexOf compares by equals, so a value equal to one already present is not added twice.
      if (model != null && model.getIndexOf(value) < 0) {
         model.addElement(value);
      }
      box.setSelectedItem(value);
   }
}
