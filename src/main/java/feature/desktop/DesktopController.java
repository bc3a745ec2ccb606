/*
 * Shares one lock, the set of running task objects and the pending windows with the other classes
 * of the package through static accessors, which also set the released and confirmed flags.
 * isReady is true while the windows have not been released and the host frame is showing; release
 * clears the released flag under the lock so windows can be held again.
 */
package feature.desktop;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import jclient.ClientWindow;

/**
 * Controls one desktop while windows are put on it: windows that arrive while layout tasks run
 * wait in a pending set and are released together once the tasks are done; closing the desktop
 * waits for the user's confirmation.
 */
public class DesktopController {

  private final FrameHost host;
  private final Object lock = new Object();
  private final Set<Object> activeTasks = new HashSet<>();
  /**
   * Insertion-ordered with no duplicates: a window added twice waits only once, and iteration
   * follows arrival order.
   */
  private final Set<ClientWindow> pendingWindows = new LinkedHashSet<>();
  private boolean released;
  private boolean confirmed;

  public DesktopController(FrameHost host) {
    this.host = host;
  }

  /** Ready to release the pending windows: the desktop is on screen and not released yet. */
  public boolean isReady() {
    return !released && host.getFrame().isShowing();
  }

  /** Closes the desktop window. */
  public void close() {
    host.getFrame().dispose();
  }

  /** The desktop may take windows again. */
  public void release() {
    synchronized (lock) {
      released = false;
    }
  }

  static FrameHost getHost(DesktopController controller) {
    return controller.host;
  }

  static Object getLock(DesktopController controller) {
    return controller.lock;
  }

  static Set<Object> getActiveTasks(DesktopController controller) {
    return controller.activeTasks;
  }

  static Set<ClientWindow> getPendingWindows(DesktopController controller) {
    return controller.pendingWindows;
  }

  static void markReleased(DesktopController controller) {
    controller.released = true;
  }

  static void refresh(DesktopController controller) {
    controller.host.refresh();
  }

  static void setConfirmed(DesktopController controller, boolean confirmed) {
    controller.confirmed = confirmed;
  }

  /** Close once the user confirmed. */
  static boolean shouldClose(DesktopController controller) {
    // Returns the flag set through setConfirmed, which is false until that is called.
    return controller.confirmed;
  }
}
