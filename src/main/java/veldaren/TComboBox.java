/*
 * Combo box whose select(int) just sets the selected index.
 */
package veldaren;

import javax.swing.JComboBox;

/**
 * Combo box with the selection call of an AWT choice.
 */
public class TComboBox extends JComboBox<Object> {

   public TComboBox(Object[] items) {
      super(items);
   }

   public void select(int index) {
      setSelectedIndex(index);
   }
}
