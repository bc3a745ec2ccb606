/*
 * Right-aligned text field read and written as an int, with format as the hook that decides how a
 * value is shown.
 */
package veldaren;

import javax.swing.JTextField;

/**
 * Text field holding a whole number; an empty or unreadable field has the value 0.
 */
public class NumberField extends JTextField {

   public NumberField() {
      setHorizontalAlignment(RIGHT);
   }

   public int getValue() {
      try {
         // Surrounding blanks are ignored; text outside the int range also fails to parse and so
         // reads as 0.
         return Integer.parseInt(getText().trim());
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   public void setValue(int value) {
      setText(format(value));
   }

   protected String format(long value) {
      return Long.toString(value);
   }
}
