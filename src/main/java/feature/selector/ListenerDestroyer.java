/*
 * Collects the removers under a lock and runs them all at once.
 */
package feature.selector;

import java.util.ArrayList;
import java.util.List;

/** Keeps the removers of the listeners a window added, and takes them all back when it closes. */
public class ListenerDestroyer {
  private final List<ListenerRemover> m_removers = new ArrayList<ListenerRemover>();

  public synchronized void add(ListenerRemover remover) { m_removers.add(remover); }

  public synchronized void destroy() {
    // Runs every remover in the order added while holding the lock, then clears the list, so a
    // second destroy does nothing. If a remover throws, the later ones are skipped and the list is
    // not cleared.
    for (ListenerRemover r : m_removers) {
      r.remove();
    }
    m_removers.clear();
  }
}
