/*
 * RowPanel for option rows, where each row is an aligned label followed by a field.
 */
package trader.order.entry;

import java.awt.Component;

import javax.swing.JLabel;

/**
 * A RowPanel of option rows (the order default page's size rows): each row is a label, aligned
 * as the row's constraints say, and its field.
 */
public class GridPanel extends RowPanel
{
  private static final long serialVersionUID = 1L;

  public GridPanel(int columns)
  {
    super(columns);
  }

  /**
   * Adds one row: the label, aligned as the row's constraints say (a SwingConstants value) when it
   * is a JLabel, then the field.
   */
  public void addRow(Component label, Component field, int alignment)
  {
    // A label that is not a JLabel is added without any change to its alignment.
    if (label instanceof JLabel) {
      ((JLabel) label).setHorizontalAlignment(alignment);
    }
    // Uses RowPanel.addRow, so the label and field always start a fresh row.
    addRow(label, field);
  }
}
