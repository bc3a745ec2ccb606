/*
 * Table model for the combo order grid that gives price cells their own renderer, colors and
 * tooltip, and keeps placeholder rows inert. Clicks and edits reach the base model only for rows
 * holding a real order; any edit first records on the PeriodPresets whether the edited column is a
 * price column. Price cells use the shared PeriodPresets renderer, whose component prepareCell
 * fills through CutoffFilter.update, and their background follows PeriodPresets.isPriceEnabled.
 * The tooltip texts it returns are the label texts ComboToolTip compares against to pick its
 * style.
 */
package trader.option.combo;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jclient.SelectionModel;
import jclient.RowItem;

import jcolumn.ButtonOrderColumn;
import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.PriceColumn;

import ji18n.Language;

import syvivio.OrderType;

import jtable.layout.ActiveOrdersMode;
import jtable.layout.LayoutTableModel;

import trader.common.FontUtils;
import trader.common.tag.LabelKeys;

/**
 * The layout model which prepares cells of the price column specially.
 */
public class ComboLayoutTable
  extends LayoutTableModel
{
  /**
   * Combo whose background and price-enabled flag color the cells and whose price-edited flag
   * setValueAt sets.
   */
  final PeriodPresets combo;

  public ComboLayoutTable(PeriodPresets combo, 
    Layout layout, ActiveOrdersMode displayMode, boolean showBands)
  {
    super(layout, displayMode, showBands);
    this.combo = combo;
  }

  @Override
  public void handleMouseClick(int columnIndex, int modifiers, MouseEvent evt)
  {
    RowItem rowItem = getItemAt(columnIndex, -1);
    // A click with no row item is ignored, and a click on the EMPTY_ROW placeholder never reaches
    // the base handler.
    if (rowItem == null) return;

    if (rowItem.getOrder() != SelectionModel.EMPTY_ROW) {
      super.handleMouseClick(columnIndex, modifiers, evt);
    }
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    SelectionModel combo = getItem(rowIndex).getOrder();
    // Rows without an order are never editable.
    if (SelectionModel.isMissing(combo)) return false;

    int type = getColumnAt(columnIndex, rowIndex).getId();
    // For the column with id 3210, a contract whose definition has a source is read-only; every
    // other column defers to the base rule.
    if (type == 3210) {
      if (combo.getContract().getDefinition().getSource() != null) return false;
    }

    return super.isCellEditable(rowIndex, columnIndex);
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex)
  {
    // Set before the base model stores the value, so the flag already reflects this edit when the
    // store runs; it is true only for a PriceColumn.
    PeriodPresets.setPriceEdited(this.combo, getColumnAt(columnIndex, rowIndex) instanceof PriceColumn);
    super.setValueAt(value, rowIndex, columnIndex);
  }

  @Override
  public TableCellRenderer getCellRenderer(int rowIndex, int columnIndex)
  {
    // Every row of a price column shares one renderer; the row index is not consulted.
    if ((getColumnAt(columnIndex, -1) instanceof PriceColumn))
    {
      return PeriodPresets.priceRenderer;
    }
    return super.getCellRenderer(rowIndex, columnIndex);
  }

  @Override
  public void prepareCell(JTable table, Component cellComp, RowItem rowItem, Column column, int rowIndex, int columnIndex, boolean selected, boolean focused)
  {
    if (rowItem != null) {
      // Placeholder rows are shaded light gray; a button cell keeps the combo background and
      // carries the gray in its aroundBg client property instead.
      if (rowItem.getOrder() == SelectionModel.EMPTY_ROW) {
        if ((column instanceof ButtonOrderColumn)) {
          cellComp.setBackground(this.combo.getBackground());
          ((JComponent)cellComp).putClientProperty("aroundBg", 
            Color.lightGray);
        }
        else {
          cellComp.setBackground(Color.lightGray);
        }

        // Returning here skips the base preparation for placeholder rows.
        return;
      }
    }
    // Price cells bypass the base preparation: black text, white background while the combo's
    // price is enabled, the inactive background otherwise.
    if ((column instanceof PriceColumn)) {
      Component fg = cellComp;
      Color bg = Color.black;
      fg.setForeground(bg);
      fg = cellComp;
      bg = PeriodPresets.isPriceEnabled(this.combo) ? Color.white : FontUtils.INACTIVE_BACKGROUND;

      fg.setBackground(bg);
      // The cast requires the price renderer's component to be a CutoffFilter, which then receives
      // the cell value and the row's order.
      CutoffFilter filter = (CutoffFilter)cellComp;
      filter.update(column.getCellValue(rowItem), rowItem.getOrder());
    }
    else
    {
      // Other columns are prepared by the base model first and then recolored: button cells take
      // the combo background, the rest black on white.
      super.prepareCell(table, cellComp, rowItem, column, rowIndex, columnIndex, selected, focused);

      if ((column instanceof ButtonOrderColumn)) {
        cellComp.setBackground(this.combo.getBackground());
      }
      else if ((column instanceof PriceColumn))
      {
        cellComp.setForeground(Color.black);

        cellComp.setBackground(PeriodPresets.isPriceEnabled(this.combo) ? 
          Color.white : 
          FontUtils.INACTIVE_BACKGROUND);
      }
      else
      {
        cellComp.setForeground(Color.black);
        cellComp.setBackground(Color.white);
      }
    }
  }

  @Override
  public String getToolTipText(int row, int column, MouseEvent evt)
  {
    if ((getColumnAt(column, row) instanceof PriceColumn)) {
      // While price entry is disabled the warning replaces every other tip.
      if (!PeriodPresets.isPriceEnabled(this.combo)) {
        return Language.get("Combo_price_warning");
      }

      RowItem rowItem = getItem(row);
      if (rowItem == null) {
        return super.getToolTipText(row, column, evt);
      }

      SelectionModel refer = rowItem.getOrder();
      if (refer == null)
        return super.getToolTipText(row, column, evt);
      // Only pegged orders get a cutoff tip; an offset of Double.MAX_VALUE counts as no offset and
      // also falls back to the default tip.
      if (refer.getOrderType() != OrderType.PEGGED) {
        return super.getToolTipText(row, column, evt);
      }
      double price = refer.getOffset();
      if (price == 1.7976931348623157E+308D) return super.getToolTipText(row, column, evt);

      // A buy cutoff with a positive offset gives the secondary tip, otherwise the sell check
      // decides: no sell cutoff gives primary, a sell cutoff gives secondary for a negative offset
      // and primary for zero or more. Example: sell cutoff with offset -0.25 gives secondary; buy
      // cutoff alone with offset -0.25 gives primary.
      boolean cutoffAsk = refer.isBuyCutoff();
      if (cutoffAsk) {
        if (price > 0.0D) return LabelKeys.SECONDARY_PRICE_TIP.text();
      }
      cutoffAsk = refer.isSellCutoff();
      if (!cutoffAsk) {
        return LabelKeys.PRIMARY_PRICE_TIP.text();
      }

      return price < 0.0D ? 
        LabelKeys.SECONDARY_PRICE_TIP.text() : 
        LabelKeys.PRIMARY_PRICE_TIP.text();
    }

    return super.getToolTipText(row, column, evt);
  }
}
