/*
 * Runnable for invokeAndWait that calls ClientLauncher.openMainFrame with the application it was
 * made with.
 */
package obtator.jclient;

import jclient.ClientApp;

/**
 * Opens the main frame on the event thread.
 */
class MainFrameTask implements Runnable {

    private final ClientApp m_app;

    MainFrameTask(ClientApp app) {
        m_app = app;
    }

    @Override
    public void run() {
        ClientLauncher.openMainFrame(m_app);
    }
}
