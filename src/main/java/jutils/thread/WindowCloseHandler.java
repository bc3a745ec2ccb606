/*
 * Window listener that reports its window to the WindowRecorder as stale when the window is
 * closing or closed. It then removes itself from that window, so later events for the window no
 * longer reach this handler.
 */
package jutils.thread;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter {
    final WindowRecorder registry;

    WindowCloseHandler(WindowRecorder registry) {
        this.registry = registry;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        this.registry.notifyStale(e.getWindow());
        e.getWindow().removeWindowListener(this);
    }

    @Override
    public void windowClosing(WindowEvent e) {
        this.registry.notifyStale(e.getWindow());
        e.getWindow().removeWindowListener(this);
    }
}
