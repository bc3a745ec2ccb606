/*
 * Does the same as WindowDeiconifiedTask: it sets the listener's container active when run.
 */
package feature.desktop;

/**
 * Marks the window active once it has opened.
 */
class WindowOpenedTask implements Runnable {

  final DesktopWindowListener listener;

  WindowOpenedTask(DesktopWindowListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    DesktopContainer.setActiveState(listener.container, true);
  }
}
