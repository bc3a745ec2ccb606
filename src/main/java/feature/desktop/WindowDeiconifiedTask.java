/*
 * A Runnable that sets the listener's container active, reading the container only when it runs.
 */
package feature.desktop;

/**
 * Marks the window active again once it is restored from the task bar.
 */
class WindowDeiconifiedTask implements Runnable {

  final DesktopWindowListener listener;

  WindowDeiconifiedTask(DesktopWindowListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    DesktopContainer.setActiveState(listener.container, true);
  }
}
