/*
 * Pairs a status source with an event type. getType returns the type fixed at construction. The
 * three status getters ask the source on every call, so they report its state when they are asked,
 * not when the event was made.
 */
package trader.extendedentry;

import trader.permticket.flowline.FlowLineOrderEditorEvent;

import veldaren.wintab.WintabStatus;

/**
 * A change of an extended order entry, passed to the status listeners of its ExtendedEntryNotifier:
 * what changed, as an order editor event type (the spread builder closes its editor on
 * OBSERVING_STATUS and syncs its columns on layout changes). The entry's state (ready, busy,
 * valid) is read from the notifier when asked.
 */
public class ExtendedEntryEvent implements WintabStatus
{
  private final WintabStatus source;
  private final FlowLineOrderEditorEvent.Type type;

  public ExtendedEntryEvent(WintabStatus source, FlowLineOrderEditorEvent.Type type)
  {
    this.source = source;
    this.type = type;
  }

  public FlowLineOrderEditorEvent.Type getType()
  {
    return type;
  }

  @Override
  public boolean isReady()
  {
    return source.isReady();
  }

  @Override
  public boolean isBusy()
  {
    return source.isBusy();
  }

  @Override
  public boolean isValid()
  {
    return source.isValid();
  }
}
