/*
 * Renders a table cell as a text label followed by an info icon, using the ColumnCell that the
 * ColumnCellTableModel holds for the row. The text comes from the value. The label colour is black
 * when the cell is editable and dark gray when it is not. The icon shows only when the column
 * gives a tooltip for the row item stored at construction.
 */
package qmor.additionalparams;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTable;

import jclient.RowItem;

import jcolumn.OrderColumn;

import jtable.basic.PanelCellRenderer;

import veldaren.InfoIconLabel;

import obtator.ji18n.LocaleUtil;

class OrderCellRenderer extends PanelCellRenderer {
  private final JLabel label = new JLabel();
  
  private InfoIconLabel iconLabel;
  
  private RowItem context;
  
  public OrderCellRenderer(RowItem context) {
    this.context = context;
    initLayout();
  }
  
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // Values that are already components are returned unchanged and skip the label setup.
    if (value instanceof Component)
      return (Component)value; 
    // The table's model must be a ColumnCellTableModel or the cast fails; only the row index picks
    // the cell.
    ColumnCell cell = ((ColumnCellTableModel)table.getModel()).getCellAt(row);
    this.label.setText((value == null) ? null : value.toString());
    this.label.setForeground(cell.isEnabled() ? OrderTable.getBlackColor() : OrderTable.getDarkGrayColor());
    // The tooltip is asked for with the row item given at construction, not with the cell's own
    // row.
    String tip = getColumnTooltip(cell);
    this.iconLabel.setVisible((tip != null));
    setToolTipText(tip);
    // The box is validated again because label text and icon visibility change from cell to cell.
    invalidate();
    validate();
    return this;
  }
  
  private String getColumnTooltip(ColumnCell cell) {
    OrderColumn colVal = cell.getColumn();
    return (colVal == null) ? null : colVal.getTooltip(this.context);
  }
  
  private void initLayout() {
    setOpaque(false);
    setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
    add(this.label);
    add(Box.createHorizontalStrut(5));
    this.iconLabel = InfoIconLabel.create("");
    add(this.iconLabel);
    // The label font is chosen once, at construction, depending on whether the locale needs the
    // dialog font.
    this.label.setFont(LocaleUtil.isDialogFontNeeded() ? 
        OrderTable.getDialogFont() : 
        OrderTable.getDefaultFont());
  }
}
