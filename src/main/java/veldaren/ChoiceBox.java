/*
 * Combo box built from an array of choices, with editing turned off.
 */
package veldaren;

import javax.swing.JComboBox;

/**
 * Non-editable combo box over a fixed list of choices.
 */
public class ChoiceBox<T> extends JComboBox<T> {

   public ChoiceBox(T[] choices) {
      super(choices);
      setEditable(false);
   }
}
