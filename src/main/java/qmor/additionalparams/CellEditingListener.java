/*
 * A cell editor listener that asks the owning OrderTable to refresh when an edit is committed; a
 * cancelled edit triggers no refresh.
 */
package qmor.additionalparams;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class CellEditingListener implements CellEditorListener {
  final OrderTable owner;
  
  CellEditingListener(OrderTable owner) {
    this.owner = owner;
  }
  
  @Override
  public void editingStopped(ChangeEvent e) {
    OrderTable.runRefreshOf(this.owner);
  }
  
  @Override
  public void editingCanceled(ChangeEvent e) {}
}
