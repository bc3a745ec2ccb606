/*
 * Keeps a basket's listeners in two groups and delivers load start and end through the dispatcher,
 * not on the caller's thread: fireChange posts a FireChangeTask, which reaches each group through
 * the static primary and secondary accessors. Each group is itself a BasketListener that forwards
 * every call to its members.
 */
package tordenex;

import java.util.concurrent.CopyOnWriteArrayList;

import trader.tab.Dispatcher;

/** Tells a basket's listeners, on the dispatcher, that a load started or ended: the primary ones first. */
class BasketNotifier {
  private final Listeners primary = new Listeners();
  private final Listeners secondary = new Listeners();

  void addListener(BasketListener l, boolean isPrimary) {
    (isPrimary ? primary : secondary).list.add(l);
  }

  /**
   * Removes from both groups because the caller need not say which one it joined; a listener added
   * twice to one group keeps one copy, since each remove takes only the first.
   */
  void removeListener(BasketListener l) {
    primary.list.remove(l);
    secondary.list.remove(l);
  }

  void fireChange(boolean started, String errmsg) {
    Dispatcher.get().post(new FireChangeTask(this, started, errmsg));
  }

  static BasketListener primary(BasketNotifier n) {
    return n.primary;
  }

  static BasketListener secondary(BasketNotifier n) {
    return n.secondary;
  }

  private static final class Listeners implements BasketListener {
    final CopyOnWriteArrayList<BasketListener> list = new CopyOnWriteArrayList<>();

    @Override
    public void fire(boolean started, String errmsg) {
      // Iterates a copy-on-write snapshot, so a listener may add or remove listeners while being
      // called without breaking the loop.
      for (BasketListener l : list) l.fire(started, errmsg);
    }
  }
}
