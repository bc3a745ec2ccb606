/*
 * Right-aligned text field that converts its text to a double and back, with Double.MAX_VALUE as
 * the no-value marker in both directions.
 */
package veldaren;

import java.math.BigDecimal;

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

   /** Shows the number; Double.MAX_VALUE (or NaN/infinity), no value, empties the field. */
   public void setValue(double value) {
      if (value == Double.MAX_VALUE || Double.isNaN(value) || Double.isInfinite(value)) {
         setText("");
      } else {
         // BigDecimal.valueOf gives the shortest decimal form with no exponent and no trailing
         // zeros: 2.50 shows as 2.5, and 1e7 as 10000000.
         setText(BigDecimal.valueOf(value).stripTrailingZeros().toPlainString());
      }
   }
}
