/*
 * Pairs one OrderColumn with the RowContext that supplies the row item, table view and selection
 * model, so a cell can report its text, value, icon, tooltip and editability on demand. Each read
 * goes back to the column with the context's current row item and caches nothing. Equality and
 * hashing depend only on the column: two cells with the same column are equal whatever their label
 * or context.
 */
package qmor.additionalparams;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

import jclient.SelectionModel;

import jcolumn.BooleanAttributeColumn;
import jcolumn.OrderColumn;

import veldaren.InfoIconLabel;

import jutils.ArrayUtils;

import trader.common.tag.ActionGroup;

class ColumnCell {
  private final OrderColumn column;
  
  /**
   * The constructor always sets this to null, so getTooltip returns null whenever no label was
   * given.
   */
  private final ActionGroup tag;
  
  private final String label;
  
  private final RowContext source;
  
  public OrderColumn getColumn() {
    return this.column;
  }
  
  public int getColumnOrder() {
    // A missing column reports order -1.
    return (this.column == null) ? -1 : this.column.getOrder();
  }
  
  public ColumnCell(String cellLabel, OrderColumn column, RowContext src) {
    this.column = column;
    this.tag = null;
    this.label = cellLabel;
    this.source = src;
  }
  
  public String getText() {
    return OrderTable.getCellText(this.source.getRowItem(), this.column);
  }
  
  public Object getValue() {
    // Boolean columns are read through getBooleanValue instead of the generic getValue.
    if (this.column instanceof BooleanAttributeColumn)
      return ((BooleanAttributeColumn)this.column).getBooleanValue((Object)this.source.getRowItem()); 
    return this.column.getValue(this.source.getRowItem());
  }
  
  public Icon getIcon() {
    Icon icon = null;
    try {
      icon = this.column.getIcon(this.source.getRowItem());
    } catch (Exception ex) {
      ArrayUtils.logError("Unable to get icon for column: " + this.column, ex);
    } 
    return icon;
  }
  
  public String getTooltip() {
    if (this.label != null)
      return this.label; 
    return (this.tag == null) ? null : this.tag.getDescription();
  }
  
  /**
   * A cell is editable only when column, context and selection model are all present, the
   * selection model allows editing, and the column accepts editing for this row; every other case
   * is false.
   */
  public boolean isEnabled() {
    if (this.column == null || this.source == null)
      return false; 
    SelectionModel s = this.source.getSelectionModel();
    if (s == null)
      return false; 
    if (s.isEditable())
      return this.column.isEditable(this.source.getTableView(), this.source.getRowItem()); 
    return false;
  }
  
  public void dispatchMouse(MouseEvent evt) {
    if (evt == null)
      return; 
    // A null event is ignored; any other event goes to InfoIconLabel's shared mouse handling.
    InfoIconLabel.handleMouse(evt);
  }
  
  @Override
  public int hashCode() {
    int prime = 31;
    // Only the column is hashed, matching equals; a null column gives 31 * 1 + 0 = 31.
    int result = prime * 1 + ((this.column == null) ? 0 : this.column.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true; 
    if (obj == null)
      return false; 
    if (getClass() != obj.getClass())
      return false; 
    ColumnCell other = (ColumnCell)obj;
    if (this.column == null) {
      if (other.column != null)
        return false; 
    } else if (!this.column.equals(other.column)) {
      return false;
    } 
    return true;
  }
}
