/*
 * Flips whether the panel's kind is open in the panel's entry.
 */
package trader.extendedentry.attached;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * Opens or closes the panel's kind of attachment of the entry (the summary header runs it). The
 * entry tells its listeners (ENTRY_FLAGS_CHANGED), and the panel then plays its expand or
 * collapse transition.
 */
class ToggleAction extends TradeAction
{
  private static final long serialVersionUID = 1L;

  final AttachedEntryPanel panel;

  ToggleAction(AttachedEntryPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void doAction(ActionEvent e)
  {
    EntryContext entry = AttachedEntryPanel.entryOf(panel);
    AttachmentKind kind = AttachedEntryPanel.kindOf(panel);
    // The new value always differs from the current one, so setOpen always fires
    // ENTRY_FLAGS_CHANGED.
    entry.setOpen(kind, !entry.isOpen(kind));
  }
}
