/*
 * Pairs a frame host with a controller built for it and two flags, active and locked. Only lock
 * changes are broadcast, and only when the value actually flips.
 */
package feature.desktop;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The state of a desktop window: active (shown as the desktop) or not, and its layout locked or
 * free. Lock listeners hear each lock change.
 */
public class DesktopState {

  private final FrameHost owner;
  private final DesktopController controller;
  /**
   * Copy-on-write, so a listener may add or remove listeners while it is being notified.
   */
  private final List<StateChangeListener> listeners = new CopyOnWriteArrayList<>();
  private boolean active;
  private boolean locked;

  public DesktopState(FrameHost owner) {
    this.owner = owner;
    this.controller = new DesktopController(owner);
  }

  public DesktopController getController() {
    return controller;
  }

  public FrameHost getOwner() {
    return owner;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    // Plain assignment: no listener hears about activation changes.
    this.active = active;
  }

  public boolean isLocked() {
    return locked;
  }

  public void setLocked(boolean locked) {
    // Setting the same value again notifies nobody.
    if (this.locked != locked) {
      this.locked = locked;
      for (StateChangeListener listener : listeners) {
        listener.stateChanged(locked);
      }
    }
  }

  public void addListener(StateChangeListener listener) {
    listeners.add(listener);
  }

  public void removeListener(StateChangeListener listener) {
    listeners.remove(listener);
  }
}
