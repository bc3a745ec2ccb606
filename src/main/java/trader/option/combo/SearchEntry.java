/*
 * Draws the header cell of a combo table's delete column as a centred delete icon, using the
 * header's border and font. When the table's model is an OptionCombo, the cell also shows the
 * tooltip that the column builds for that model.
 */
package trader.option.combo;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import trader.common.IconResources;

/**
 * Header of the delete column: the delete icon, whose tooltip says that a click deletes all rows.
 */
class SearchEntry extends DefaultTableCellRenderer
{
  final OptionComboLayout$DeleteColumn column;

  SearchEntry(OptionComboLayout$DeleteColumn column)
  {
    this.column = column;
    setHorizontalAlignment(SwingConstants.CENTER);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int col)
  {
    // The value becomes an empty string and selection and focus are forced off, so the header
    // shows only the icon and is never highlighted.
    super.getTableCellRendererComponent(table, "", false, false, row, col);
    setIcon(IconResources.DELETE_ICON.getIcon());
    setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    // With a null table, the cell keeps its default font and gets no tooltip.
    if (table != null) {
      setFont(table.getTableHeader().getFont());
      if (table.getModel() instanceof OptionCombo) {
        setToolTipText(column.getToolTip((OptionCombo) table.getModel()));
      }
    }
    return this;
  }
}
