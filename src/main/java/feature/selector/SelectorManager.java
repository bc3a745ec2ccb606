/*
 * Tracks the open selector keys in a concurrent set and passes changes on. select updates the set
 * and pushes the new state to every registered menu's SelectorState. When it opens a SelectorItem,
 * it also calls that key's callbacks in registration order. Callbacks are kept per key in
 * copy-on-write lists that are created on the first register.
 */
package feature.selector;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The session's selection bar: which selectors are open, who listens to them, and the menus that
 * show them. ClientApp keeps one (getSelectorManager(), selectors()).
 */
public class SelectorManager {
  private final Features features = new Features();
  private final Set<String> open = ConcurrentHashMap.newKeySet();
  private final Map<String, List<SelectorCallback>> callbacks = new ConcurrentHashMap<>();
  private final SelectorMenuRegistry menuRegistry = new SelectorMenuRegistry();
  private final SelectorMenuSupport menuSupport = new SelectorMenuSupport();

  public Features features() {
    return features;
  }

  public SelectorMenuRegistry getMenuRegistry() {
    return menuRegistry;
  }

  public SelectorMenuSupport getMenuSupport() {
    return menuSupport;
  }

  /** Calls back on each selection of the item; the handle ends it. */
  public SelectorHandle register(SelectorItem item, SelectorCallback callback) {
    // The list is created once per key. The returned handle closes over that list, so release
    // removes this callback even after later registrations. A callback registered twice is called
    // twice, and one release removes one copy.
    List<SelectorCallback> list = callbacks.computeIfAbsent(item.key(), k -> new CopyOnWriteArrayList<>());
    list.add(callback);
    return () -> list.remove(callback);
  }

  public void select(SelectorEntry entry, boolean on) {
    select(entry.getSelector(), on);
  }

  public void select(Selector selector, boolean on) {
    // Null and NONE are ignored: no change to the set, no menu update, no callbacks.
    if (selector == null || selector == IconRegistry.NONE) {
      return;
    }
    if (on) {
      // Stored by key string, so selector objects with the same key share one open state.
      open.add(selector.key());
    } else {
      open.remove(selector.key());
    }
    // Menus are updated on both opening and closing.
    menuRegistry.update(selector, on);
    // Callbacks run only on opening, and only for a SelectorItem; closing notifies nobody. Opening
    // an item that is already open calls its callbacks again.
    if (on && selector instanceof SelectorItem) {
      // getOrDefault with List.of() makes an unregistered key loop over nothing. The copy-on-write
      // list lets a callback release its own handle during the loop.
      for (SelectorCallback callback : callbacks.getOrDefault(selector.key(), List.of())) {
        callback.onSelected((SelectorItem) selector);
      }
    }
  }

  public boolean isOpen(Selector selector) {
    return selector != null && open.contains(selector.key());
  }

  public void open(Selector selector) {
    select(selector, true);
  }
}
