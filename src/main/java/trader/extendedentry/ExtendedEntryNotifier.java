/*
 * Follows one selected order and a list of listeners, turning order changes into events. setModel
 * moves the observer from the old order to the new one and always fires ORDER, even for null. The
 * shared observer fires ORDER_ATTRIBUTES on each change of the order. destroy detaches from the
 * order, marks the instance as neither ready nor valid, and clears the listeners; nothing resets
 * the destroyed flag afterwards.
 */
package trader.extendedentry;

import java.util.List;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.SelectionModel;

import trader.permticket.flowline.FlowLineOrderEditorEvent;

import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

/**
 * The EntryModel of an extended order entry (the spread builder's): keeps the status listeners
 * (the order editor, the layout and state listeners of the panel) and hands each change to them
 * as an ExtendedEntryEvent. The entry counts as ready and valid until destroyed. It follows the
 * order of the entry (setModel): a new order is told as ORDER, each change of it as
 * ORDER_ATTRIBUTES.
 */
public class ExtendedEntryNotifier implements EntryModel, WintabStatus
{
  /**
   * Copy-on-write, so a listener may add or remove listeners during fireEvent without breaking the
   * loop; the loop goes through the list as it was when it began.
   */
  private final List<WintabStatusListener> listeners = new CopyOnWriteArrayList<WintabStatusListener>();
  private boolean destroyed;
  private SelectionModel model;
  /**
   * A single observer instance is reused, so removeOrderObserver can detach exactly what
   * addOrderObserver attached.
   */
  private final Observer modelObserver = (source, changed) -> fireEvent(FlowLineOrderEditorEvent.Type.ORDER_ATTRIBUTES);

  /** Follows the given order (the row's) instead of the one before; null follows none. */
  public void setModel(SelectionModel model)
  {
    // Detached first, so the old order stops firing events once the new one is followed.
    if (this.model != null) {
      this.model.removeOrderObserver(modelObserver);
    }
    this.model = model;
    if (model != null) {
      model.addOrderObserver(modelObserver);
    }
    fireEvent(FlowLineOrderEditorEvent.Type.ORDER);
  }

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
    // Each event points back to this notifier, so a listener reading isReady or isValid gets the
    // notifier's state at that moment.
    ExtendedEntryEvent event = new ExtendedEntryEvent(this, type);
    for (WintabStatusListener listener : listeners) {
      listener.onStatusChange(event);
    }
  }

  /** Drops every listener and stops following the order; later events reach nobody. */
  public void destroy()
  {
    if (model != null) {
      model.removeOrderObserver(modelObserver);
      model = null;
    }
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
