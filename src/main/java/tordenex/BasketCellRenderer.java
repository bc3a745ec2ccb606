/*
 * Renders basket table cells from the basket model's styler. Each cell starts from the default
 * look, then takes the styler's non-null colours, an alert icon with a count tooltip in column 9
 * for rows with pending items, and an alignment chosen by column.
 */
package tordenex;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class BasketCellRenderer extends DefaultTableCellRenderer {
  final BasketModel basketModel;

  BasketCellRenderer(BasketModel basket) {
    this.basketModel = basket;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // One renderer instance is reused for every cell and keeps any colours set on it, so clearing
    // them first stops one cell's styler colours from leaking into the next.
    setBackground(null);
    setForeground(null);
    JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    if (basketModel.styler.pendingCount(row) > 0 && column == 9) {
      label.setIcon(trader.common.IconResources.ALERT.icon());
      label.setHorizontalTextPosition(SwingConstants.LEFT);
      label.setToolTipText(trader.common.tag.LabelKeys.ROW_COUNT_TIP.resolve(new String[]{"" + basketModel.styler.pendingCount(row)}));
    } else {
      label.setIcon(null);
      label.setToolTipText(null);
    }

    // These colours are set after super, so a styler colour also replaces the table's selection
    // colour for that cell.
    Color background = basketModel.styler.backgroundAt(row, column);
    if (background != null) label.setBackground(background);

    Color foreground = basketModel.styler.foregroundAt(row, column);
    if (foreground != null) label.setForeground(foreground);

    label.setHorizontalAlignment(alignmentFor(column));
    return label;
  }

  private int alignmentFor(int column) {
    if (column == 0) return JLabel.LEFT;
    if (column == 1) return JLabel.CENTER;
    return JLabel.RIGHT;
  }
}
