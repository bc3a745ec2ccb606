/*
 * Keeps one shared instance that holds an enabled flag and lists the application's open managed
 * windows from the toolkit's window list.
 */
package feature.welcome;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import jclient.ManagedWindow;

/**
 * The welcome handling of the desktop (the welcome page shown when the application's windows are
 * all out of sight) and the application's managed windows it looks after.
 */
public class WelcomeManager {

  private static final WelcomeManager INSTANCE = new WelcomeManager();

  /**
   * volatile, so a change made on one thread is seen by readers on other threads.
   */
  private volatile boolean enabled = true;

  public static WelcomeManager getInstance() {
    return INSTANCE;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /** Switched off while the application iconifies its own windows. */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /** The application's open managed windows, in the order the toolkit lists them. */
  public List<ManagedWindow> getWindows() {
    // A new list is built on each call; windows already disposed are not displayable and are left
    // out.
    List<ManagedWindow> windows = new ArrayList<>();
    for (Window window : Window.getWindows()) {
      if (window instanceof ManagedWindow && window.isDisplayable()) {
        windows.add((ManagedWindow) window);
      }
    }
    return windows;
  }
}
