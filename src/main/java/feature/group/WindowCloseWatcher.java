/*
 * Waits for a grouped window to close, then notifies every window group observer through the
 * manager's WindowGroupEvents.
 */
package feature.group;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Tells the group manager when a grouped window closes, so its group's observers refresh.
 */
class WindowCloseWatcher extends WindowAdapter {

  final WindowGroupManager manager;
  final GroupWindow window;

  WindowCloseWatcher(WindowGroupManager manager, GroupWindow window) {
    this.manager = manager;
    this.window = window;
  }

  @Override
  public void windowClosed(WindowEvent e) {
    // Runs on windowClosed, after the window has been disposed, not on the user's close request.
    WindowGroupManager.groupEventsOf(manager).onWindowGroupEvent();
  }
}
