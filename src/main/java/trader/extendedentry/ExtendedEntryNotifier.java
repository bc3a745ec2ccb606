package trader.extendedentry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import trader.permticket.flowline.FlowLineOrderEditorEvent;

import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

/**
 * The EntryModel of an extended order entry (the spread builder's): keeps the status listeners
 * (the order editor, the layout and state listeners of the panel) and hands each change to them
 * as an ExtendedEntryEvent. The entry counts as ready and valid until destroyed.
 */
public class ExtendedEntryNotifier implements EntryModel, WintabStatus
{
  private final List<WintabStatusListener> listeners = new CopyOnWriteArrayList<WintabStatusListener>();
  private boolean destroyed;

  @Override
  public void addListener(WintabStatusListener listener)
  {
    listeners.add(listener);
  }

  @Override
  public void removeListener(WintabStatusListener listener)
  {
    listeners.remove(listener);
  }

  @Override
  public void fireEvent(FlowLineOrderEditorEvent.Type type)
  {
    ExtendedEntryEvent event = new ExtendedEntryEvent(this, type);
    for (WintabStatusListener listener : listeners) {
      listener.onStatusChange(event);
    }
  }

  /** Drops every listener; later events reach nobody. */
  public void destroy()
  {
    destroyed = true;
    listeners.clear();
  }

  @Override
  public boolean isReady()
  {
    return !destroyed;
  }

  @Override
  public boolean isBusy()
  {
    return false;
  }

  @Override
  public boolean isValid()
  {
    return !destroyed;
  }
}
