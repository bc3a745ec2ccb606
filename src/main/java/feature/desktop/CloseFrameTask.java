/*
 * Runnable that closes the desktop controller held by a menu callback; MenuCallback posts it to
 * the event thread after a confirmed OK.
 */
package feature.desktop;

class CloseFrameTask implements Runnable {
    final MenuCallback callback;

    CloseFrameTask(MenuCallback menuCallback) {
        this.callback = menuCallback;
    }

    @Override
    public void run() {
        this.callback.controller.close();
    }
}
