/*
 * Keeps the frame hosts in a list with static helpers to add or remove a host and find it by
 * window, and defers a task until its window is showing.
 */
package feature.desktop;

import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The desktop hosts of the session: a host is added when its window opens and removed when it
 * closes.
 */
public class DesktopManagerHolder {

  /**
   * Copy-on-write, so lookups can iterate while another thread adds or removes hosts.
   */
  private final List<FrameHost> hosts = new CopyOnWriteArrayList<>();

  static void addHost(DesktopManagerHolder holder, FrameHost host) {
    // Null and duplicate hosts are ignored, so each host is listed at most once.
    if (host != null && !holder.hosts.contains(host)) {
      holder.hosts.add(host);
    }
  }

  static void removeHost(DesktopManagerHolder holder, FrameHost host) {
    if (host != null) {
      holder.hosts.remove(host);
    }
  }

  /** The host the window is, or whose frame it is; null for none. */
  static FrameHost getHostFor(DesktopManagerHolder holder, Window window) {
    // A window that is itself a host wins; otherwise the first host whose getFrame() is the very
    // same window object is returned.
    if (window instanceof FrameHost) {
      return (FrameHost) window;
    }
    for (FrameHost host : holder.hosts) {
      if (host.getFrame() == window) {
        return host;
      }
    }
    return null;
  }

  static FrameHost hostFor(DesktopManagerHolder holder, Window window) {
    return getHostFor(holder, window);
  }

  /** Runs the task now when the window is shown, else once it opens. */
  static void runForWindow(DesktopManagerHolder holder, Window window, Runnable task) {
    if (window.isShowing()) {
      task.run();
    } else {
      window.addWindowListener(new WindowOpenCloseListener(holder, false, task, window));
    }
  }
}
