/*
 * A single collapsed flag whose real changes go to listeners kept in a copy-on-write list.
 */
package feature.desktop;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The display state of a desktop window: collapsed to its title bar or not. Listeners hear each
 * change.
 */
public class WindowSettings {

  private final List<StateChangeListener> listeners = new CopyOnWriteArrayList<>();
  private boolean collapsed;

  public boolean isCollapsed() {
    return collapsed;
  }

  public void setCollapsed(boolean collapsed) {
    // Setting the current value again does nothing, so listeners hear only real changes and each
    // one gets the new value.
    if (this.collapsed != collapsed) {
      this.collapsed = collapsed;
      for (StateChangeListener listener : listeners) {
        listener.stateChanged(collapsed);
      }
    }
  }

  public void addStateListener(StateChangeListener listener) {
    listeners.add(listener);
  }

  public void removeStateListener(StateChangeListener listener) {
    listeners.remove(listener);
  }
}
