/*
 * On each message, asks the holder to run an OpenWindowTask for the given window, which registers
 * that window's frame host; the message itself is not read.
 */
package feature.desktop;

import java.awt.Window;

import feature.messages.DesktopMessage;
import feature.messages.MessageListener;

class WindowOpenListener implements MessageListener {
    final DesktopManagerHolder holder;

    WindowOpenListener(DesktopManagerHolder desktopManagerHolder) {
        this.holder = desktopManagerHolder;
    }

    @Override
    public void onMessage(DesktopMessage message, Window component) {
        DesktopManagerHolder.runForWindow(this.holder, component, new OpenWindowTask(this, component));
    }
}
