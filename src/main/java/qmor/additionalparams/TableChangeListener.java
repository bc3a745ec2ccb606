/*
 * A table model listener that lays out the owning OrderTable again on every model change, whatever
 * rows or columns the event names.
 */
package qmor.additionalparams;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener implements TableModelListener {
  final OrderTable owner;
  
  TableChangeListener(OrderTable owner) {
    this.owner = owner;
  }
  
  @Override
  public void tableChanged(TableModelEvent evt) {
    OrderTable.updateLayoutOf(this.owner);
  }
}
