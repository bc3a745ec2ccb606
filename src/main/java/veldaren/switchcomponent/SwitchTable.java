/*
 * A three-column table view of a SwitchModel, shown in the switch dialog: a check box, the item's
 * value with its icon, and the item's label. The columns are 16, 100 and 145 pixels wide, and the
 * colours come from LightPalette. Over the value column, a tooltip request is passed as a click to
 * the row item's handler when it has one.
 */
package veldaren.switchcomponent;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import jtable.basic.PageView;

import veldaren.ClickHandler;
import veldaren.plaf.light.LightPalette;

public class SwitchTable extends PageView {

  private final SwitchModel model;

  public SwitchTable(SwitchTableModel inModel) {
    super(inModel, null);
    model = inModel.getModel();
    getColumnModel().getColumn(0).setPreferredWidth(16);
    getColumnModel().getColumn(1).setPreferredWidth(100);
    getColumnModel().getColumn(2).setPreferredWidth(145);
    setBackground(new LightPalette().getBackgroundColor());
    setSelectionBackground(new LightPalette().getSelectionColor());
  }

  @Override
  public String getToolTipText(MouseEvent event) {

    Point point = event.getPoint();
    // Outside the table, columnAtPoint and rowAtPoint return -1.
    int col = columnAtPoint(point);
    int rowIndex = rowAtPoint(point);
    if (NoOpSwitchListener.state == 0) {
      if (col == 1) {
        col = rowIndex;
      } else {
        return super.getToolTipText(event);
      }
    }
    if (col > 0) {
      // The handler is looked up on the hovered row's item and called with the mouse event. Null
      // is returned, so no tooltip shows.
      ClickHandler handler =
          model.getItem(rowIndex).getHandler();
      if (NoOpSwitchListener.state == 0) {
        if (handler == null) {
          return super.getToolTipText(event);
        }
      }
      handler.onClick(event);
      return null;
    }
    return super.getToolTipText(event);
  }

  @Override
  public TableCellRenderer getCellRenderer(int row, int column) {
    if (column != 1) {
      // For other columns, the table's own renderer is returned with any icon removed.
      TableCellRenderer renderer = super.getCellRenderer(row, column);
      if (NoOpSwitchListener.state == 0) {
        if (renderer instanceof JLabel) {
          ((JLabel) renderer).setIcon(null);
        }
      }
      return renderer;
    }
    // A new renderer is made for each value cell, so the text and icon set on it cannot carry over
    // to other rows.
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    if (NoOpSwitchListener.state == 0) {
      renderer.setText(model.getItem(row).getValue());
      if (model.getItem(row).getIcon() != null) {
        // The text sits to the left of the icon, as on the SwitchButton.
        renderer.setHorizontalTextPosition(SwingConstants.LEFT);
        renderer.setIcon(model.getItem(row).getIcon().getIcon());
        if (NoOpSwitchListener.state == 0) {
          return renderer;
        }
      }
    }
    // Rows without an icon get none.
    renderer.setIcon(null);
    return renderer;
  }
}
