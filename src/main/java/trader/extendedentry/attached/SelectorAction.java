/*
 * Listens to the selector field and sets the picked OCA type on the entry's order; nothing happens
 * when there is no order, no type picked, or the type is already the order's.
 */
package trader.extendedentry.attached;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.SelectionModel;

import jfix.OCAType;

/**
 * Gives the OCA type picked in a panel's selector field to the entry's order. The field also
 * fires when the panel shows the order's own type again (refreshConflicts), so an unchanged type
 * is not set.
 */
class SelectorAction implements ActionListener
{
  final AttachedEntryPanel panel;

  SelectorAction(AttachedEntryPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    SelectionModel order = AttachedEntryPanel.entryOf(panel).getSelectionModel();
    OCAType type = AttachedEntryPanel.selectorFieldOf(panel).getOcaType();
    // Enum constants are compared by identity, which is exact for enum values.
    if (order != null && type != null && type != order.getOcaType()) {
      order.setOcaType(type);
    }
  }
}
