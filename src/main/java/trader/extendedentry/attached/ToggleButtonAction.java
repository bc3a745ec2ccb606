/*
 * Takes the panel's entry and the component that was pressed and hands both, with a new row for
 * the entry's order, to AttachedOrderWindowHelper.attach.
 */
package trader.extendedentry.attached;

import java.awt.Component;
import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * The key button of the primary panel: opens (or, pressed again, hides) the extended entry of the
 * panel's order beside the popup.
 */
class ToggleButtonAction extends TradeAction
{
  private static final long serialVersionUID = 1L;

  final AttachedEntryPanel panel;

  ToggleButtonAction(AttachedEntryPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void doAction(ActionEvent e)
  {
    EntryContext entry = AttachedEntryPanel.entryOf(panel);
    // When the event did not come from a component, as can happen with a key binding, the panel
    // stands in as the component to place the window by.
    Component source = e.getSource() instanceof Component ? (Component) e.getSource() : panel;
    // Each press wraps the same selection model in a new EntryRow.
    AttachedOrderWindowHelper.attach(entry, new EntryRow(entry.getSelectionModel()), source);
  }
}
