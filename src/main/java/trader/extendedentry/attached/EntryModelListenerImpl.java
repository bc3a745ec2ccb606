/*
 * Hands each event of the entry straight to the panel's static handleEvent, keeping no state of
 * its own.
 */
package trader.extendedentry.attached;

/**
 * Passes the changes of the entry to its attached entry panel.
 */
class EntryModelListenerImpl implements EntryModelListener
{
  final AttachedEntryPanel panel;

  EntryModelListenerImpl(AttachedEntryPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void modelChanged(EntryEvent event)
  {
    // Runs synchronously inside EntryContext.fire, on whatever thread changed the entry.
    AttachedEntryPanel.handleEvent(panel, event);
  }
}
