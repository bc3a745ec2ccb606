/*
 * One label instance is returned for every cell, so it shows whatever text the last update call
 * set. getTableCellRendererComponent only copies the table's font; it never reads the value, the
 * selection or the focus.
 */
package trader.option.combo;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.SelectionModel;

/**
 * The price cell of the combo's order row (ComboLayoutTable): it renders itself, and
 * ComboLayoutTable.prepareCell gives it the column's value and the row's order (update); the
 * price shows right-aligned, and an order with no price shows an empty cell.
 */
public class CutoffFilter extends JLabel implements TableCellRenderer
{
  private static final long serialVersionUID = 1L;

  public CutoffFilter()
  {
    setHorizontalAlignment(SwingConstants.RIGHT);
    // Opaque, so the label paints its own background over the cell.
    setOpaque(true);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column)
  {
    setFont(table.getFont());
    return this;
  }

  /** Shows the value of the price column for the order of the row. */
  public void update(Object value, SelectionModel order)
  {
    // Double.MAX_VALUE marks a missing price, as elsewhere in the combo. Example: value 1.25 with
    // a non-empty order shows "1.25"; the same value with an empty order shows an empty cell.
    boolean noPrice = value == null || SelectionModel.isEmpty(order)
        || (value instanceof Number && ((Number) value).doubleValue() == Double.MAX_VALUE);
    setText(noPrice ? "" : String.valueOf(value));
  }
}
