/*
 * Ready listener that runs the stored Runnable on the calling thread each time onReady is called.
 */
package jclient;

class WelcomeReadyListener implements feature.welcome.ReadyListener {

    WelcomeReadyListener(ClientApp app, Runnable runnable) {
        this.app = app;
        callback = runnable;
    }

    @Override
    public void onReady() {
        callback.run();
    }

    final ClientApp app;
    final Runnable callback;
}
