package trader.order.entry;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.JLabel;

import obtator.veldaren.FormLayout;

/**
 * A form of option rows (the order default page's size rows): a grid of the given number of
 * columns, the last one taking the width left over; each row is a label, its field, and empty
 * cells up to the end of the row.
 */
public class GridPanel extends FieldGridPanel
{
  private static final long serialVersionUID = 1L;

  private final int columns;

  public GridPanel(int columns)
  {
    super(new FormLayout(columns, true));
    this.columns = columns;
  }

  /**
   * Adds one row: the label, aligned as the row's constraints say (a SwingConstants value) when it
   * is a JLabel, then the field.
   */
  public void addRow(Component label, Component field, int alignment)
  {
    if (label instanceof JLabel) {
      ((JLabel) label).setHorizontalAlignment(alignment);
    }
    add(label);
    add(field);
    for (int i = 2; i < columns; i++) {
      add(Box.createHorizontalStrut(0));
    }
  }
}
