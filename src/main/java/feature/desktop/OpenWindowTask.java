/*
 * Runnable that looks up the frame host for a window and registers it with the listener's holder;
 * WindowRemoveTask does the reverse.
 */
package feature.desktop;

import java.awt.Window;

class OpenWindowTask implements Runnable {
    final Window component;

    final WindowOpenListener listener;

    OpenWindowTask(WindowOpenListener windowOpenListener, Window component) {
        this.listener = windowOpenListener;
        this.component = component;
    }

    @Override
    public void run() {
        DesktopManagerHolder.addHost(this.listener.holder, DesktopManagerHolder.getHostFor(this.listener.holder, this.component));
    }
}
