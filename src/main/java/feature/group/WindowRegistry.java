/*
 * Holds one application-wide list of groupable windows with no duplicates. It uses a copy-on-write
 * list, so a reader iterates a snapshot while windows are added or removed.
 */
package feature.group;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The open windows that can be grouped, in the order they were opened.
 */
public class WindowRegistry {

  private static final WindowRegistry INSTANCE = new WindowRegistry();

  private final List<GroupWindow> windows = new CopyOnWriteArrayList<>();

  public static WindowRegistry getInstance() {
    return INSTANCE;
  }

  public void register(GroupWindow window) {
    // A window that is already present is skipped, so registering it twice keeps its first
    // position.
    if (!windows.contains(window)) {
      windows.add(window);
    }
  }

  public void unregister(GroupWindow window) {
    windows.remove(window);
  }
}
