package veldaren;

import javax.swing.JTextField;

/**
 * Text field for a decimal number; an empty or unreadable field has the value Double.MAX_VALUE.
 */
public class DecimalField extends JTextField {

   public DecimalField() {
      setHorizontalAlignment(RIGHT);
   }

   public double getValue() {
      String text = getText().trim();
      if (text.isEmpty()) {
         return Double.MAX_VALUE;
      }
      try {
         return Double.parseDouble(text);
      } catch (NumberFormatException e) {
         return Double.MAX_VALUE;
      }
   }
}
