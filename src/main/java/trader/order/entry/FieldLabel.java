/*
 * Swing label tied to its field with setLabelFor, so the label's mnemonic moves focus to that
 * field.
 */
package trader.order.entry;

import java.awt.Component;

import javax.swing.JLabel;

/**
 * The label of an order field: shows the label text and names the field it labels (its mnemonic
 * and focus go to the field).
 */
public class FieldLabel extends JLabel
{
  private static final long serialVersionUID = 1L;

  public FieldLabel(String text, Component field)
  {
    super(text);
    setLabelFor(field);
  }
}
