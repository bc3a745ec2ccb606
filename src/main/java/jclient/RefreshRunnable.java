/*
 * Runnable that calls refresh on its ClientWindow each time it runs.
 */
package jclient;

class RefreshRunnable implements Runnable {

    RefreshRunnable(ClientWindow clientWindow) {
        window = clientWindow;
    }

    @Override
    public void run() {
        window.refresh();
    }

    final ClientWindow window;
}
