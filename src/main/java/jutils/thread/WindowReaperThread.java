/*
 * Background loop that keeps asking the WindowRecorder to drop stale entries. When there are no
 * entries, it waits on the entries collection until something notifies that object. Otherwise it
 * sleeps until 5000 ms have passed since the recorder's last touch, then checks again. Any
 * exception, including an interruption, is logged and the loop starts over.
 */
package jutils.thread;

import java.awt.Window;

import jutils.ArrayUtils;
import jutils.Task;

class WindowReaperThread extends Task {
    final WindowRecorder registry;

    WindowReaperThread(WindowRecorder registry, String name) {
        super(name);
        this.registry = registry;
    }

    @Override
    public void run() {
        int _flag = Animation.guard;
        while (true) {
            try {
                while (true) {
                    this.registry.notifyStale((Window) null);
                    int size;
                    synchronized (WindowRecorder.getEntries(this.registry)) {
                        size = WindowRecorder.getEntries(this.registry).size();
                    }
                    if (size == 0) {
                        synchronized (WindowRecorder.getEntries(this.registry)) {
                            // wait() needs the monitor of the entries object, so it is called
                            // inside a block synchronized on that same object.
                            WindowRecorder.getEntries(this.registry).wait();
                        }
                        if (_flag == 0) {
                            continue;
                        }
                    }
                    // For example, a last touch 2000 ms ago gives a 3000 ms sleep. A touch older
                    // than 5000 ms gives zero or less, so there is no sleep.
                    long delay = 5000L - (System.currentTimeMillis() - WindowRecorder.getLastTouch(this.registry));
                    if (_flag != 0) {
                        sleep(delay);
                    } else if (delay > 0L) {
                        sleep(delay);
                    }
                }
            } catch (Exception ex) {
                ArrayUtils.logException(ex);
            }
        }
    }
}
