/*
 * Receives each EntryEvent sent by an EntryContext it is registered with.
 */
package trader.extendedentry.attached;

/**
 * Told of each change of an order entry (EntryContext.addModelListener).
 */
public interface EntryModelListener
{
  void modelChanged(EntryEvent event);
}
