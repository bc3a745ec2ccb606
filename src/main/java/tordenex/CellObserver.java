package tordenex;

import norrivio.algo.AlgoAttributeMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import jclient.SelectionModel;

/** Tracks contracts until their attributes are filled in, then
    notifies the owner once none are left pending.
  */
class CellObserver implements Observer {
  private final List<SelectionModel> pending;
  final BasketData owner;

  private CellObserver(BasketData _owner) {
    owner = _owner;
    pending = new ArrayList<SelectionModel>();
  }

  /** Stops tracking a usable contract whose attributes are present;
      notifies the owner when the pending list becomes empty.
   */
  @Override
  public void update(Observable src, Object arg) {
    SelectionModel c = null;
    if (arg instanceof SelectionModel)
      c = (SelectionModel) arg; 
    // Models that are missing, not usable or without attributes stay pending, and their observer
    // stays attached.
    if (c == null) return;
    if (!c.isUsable()) return;
    norrivio.Attributes attributes = c.getAttributes();
    if (attributes == null) return;
    if (attributes.size() <= 0) return;
    c.removeObserver(this);
    boolean notify = false;
    // The list removal and the emptiness check share the owner's lock. notifyChanged runs only
    // after the lock is released.
    synchronized(BasketData.lock(owner)) {
      pending.remove(c);
      // Notifies whenever the list is empty after removal, even when c was not tracked.
      notify = (pending.size() == 0);
    }
    if (notify) BasketData.notifyChanged(owner);
  }
  
  /**
   * The model is added to the list before observing starts, so any update finds it pending.
   */
  private void track(SelectionModel c) {
    pending.add(c);
    c.addObserver(this);
  }

  private void untrackAll() {
    for (Iterator it = pending.iterator(); it.hasNext(); ) {
      SelectionModel c = (SelectionModel) it.next();
      c.removeObserver(this);
    }
    pending.clear();
  }

  static void addTo(CellObserver w, SelectionModel c) {
    w.track(c);
  }
  
  static void clearFrom(CellObserver w) {
    w.untrackAll();
  }
  
}
