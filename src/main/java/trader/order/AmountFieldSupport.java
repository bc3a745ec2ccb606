/*
 * Formats a value with DecimalFormat, with up to two decimal places for PERCENT and up to eight
 * for any other unit, trailing zeros dropped; Double.MAX_VALUE is the value that means no amount.
 */
package trader.order;

import java.text.DecimalFormat;

import javax.swing.JTextField;

/**
 * Shows an offset amount in a text field: a percentage with up to two decimals, a price amount
 * with up to eight; Double.MAX_VALUE (no amount) leaves the field empty.
 */
public final class AmountFieldSupport
{
  private AmountFieldSupport()
  {
  }

  public static void setAmount(Unit unit, JTextField field, double value)
  {
    if (value == Double.MAX_VALUE) {
      field.setText("");
      return;
    }
    // Example: 2.50 as a percent shows "2.5", 3.0 shows "3"; a price of 1.23456789012 shows
    // "1.23456789".
    DecimalFormat format = new DecimalFormat(unit == Unit.PERCENT ? "0.##" : "0.########");
    field.setText(format.format(value));
  }
}
