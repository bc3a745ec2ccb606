/*
 * Maps each popup menu to its SelectorState under one lock, so that SelectorManager can mark a key
 * on every menu at once.
 */
package feature.selector;

import java.util.Map;
import java.util.WeakHashMap;
import javax.swing.JPopupMenu;

/** Popup menus whose feature items follow the selection bar: each keeps a SelectorState. */
public class SelectorMenuRegistry {
  /**
   * Weak keys: a menu no longer referenced elsewhere drops out even without unregister.
   */
  private final Map<JPopupMenu, SelectorState> menus = new WeakHashMap<>();

  public synchronized void register(JPopupMenu menu, SelectorState state) {
    menus.put(menu, state);
  }

  public synchronized void unregister(JPopupMenu menu) {
    menus.remove(menu);
  }

  synchronized void update(SelectorKey key, boolean on) {
    // Package-private so that only SelectorManager.select drives it; the same key goes to every
    // registered menu's state while the lock is held.
    for (SelectorState state : menus.values()) {
      state.setSelected(key, on);
    }
  }
}
