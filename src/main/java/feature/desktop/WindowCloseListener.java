/*
 * On each message, asks the holder to run a WindowRemoveTask for the given window, which
 * unregisters that window's frame host; the message itself is not read.
 */
package feature.desktop;

import java.awt.Window;

import feature.messages.DesktopMessage;
import feature.messages.MessageListener;

class WindowCloseListener implements MessageListener {
    final DesktopManagerHolder holder;

    WindowCloseListener(DesktopManagerHolder desktopManagerHolder) {
        this.holder = desktopManagerHolder;
    }

    @Override
    public void onMessage(DesktopMessage message, Window component) {
        DesktopManagerHolder.runForWindow(this.holder, component, new WindowRemoveTask(this, component));
    }
}
