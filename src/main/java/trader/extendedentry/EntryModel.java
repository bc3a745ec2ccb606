/*
 * A listener registry plus an event trigger: the caller names the type of change, and the
 * implementation builds the event each listener receives.
 */
package trader.extendedentry;

import trader.permticket.flowline.FlowLineOrderEditorEvent;

import veldaren.wintab.WintabStatusListener;

/**
 * The model of an extended order entry that its cells report to (EntryCell): status listeners
 * hear of each change as an ExtendedEntryEvent.
 */
public interface EntryModel
{
  void addListener(WintabStatusListener listener);

  void removeListener(WintabStatusListener listener);

  /** Tells each listener of a change of the entry. */
  void fireEvent(FlowLineOrderEditorEvent.Type type);
}
