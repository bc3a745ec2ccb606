/*
 * Runnable that looks up the frame host of a window and removes it from the close listener's
 * holder, the reverse of OpenWindowTask.
 */
package feature.desktop;

import java.awt.Window;

class WindowRemoveTask implements Runnable {
    final Window component;

    final WindowCloseListener listener;

    WindowRemoveTask(WindowCloseListener windowCloseListener, Window component) {
        this.listener = windowCloseListener;
        this.component = component;
    }

    @Override
    public void run() {
        DesktopManagerHolder.removeHost(this.listener.holder, DesktopManagerHolder.getHostFor(this.listener.holder, this.component));
    }
}
