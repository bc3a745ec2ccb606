/*
 * Singleton holding the gateway's main frame, stored by setMainFrame. The field is volatile, so a
 * frame set on one thread is seen by readers on other threads.
 */
package ibgconnect;

import javax.swing.JFrame;

/**
 * The program when it runs as the gateway (ClientApp.isGatewayMode()): its main frame is the
 * owner of the windows it opens, where the client uses its own main frame.
 */
public final class GatewayApp {

    private static final GatewayApp INSTANCE = new GatewayApp();

    private volatile JFrame m_mainFrame;

    private GatewayApp() {
    }

    public static GatewayApp getInstance() {
        return INSTANCE;
    }

    /** The gateway's main frame, or null before the gateway has shown one. */
    public JFrame getMainFrame() {
        return m_mainFrame;
    }

    public void setMainFrame(JFrame frame) {
        m_mainFrame = frame;
    }
}
