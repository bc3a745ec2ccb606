/*
 * A Runnable that open posts to the event thread, where it calls WelcomeScreen.show with the
 * stored name.
 */
package obtator.feature.welcome;

/**
 * Opens the welcome screen on the event thread.
 */
class WelcomeOpenTask implements Runnable {

    private final String m_displayName;

    WelcomeOpenTask(String displayName) {
        m_displayName = displayName;
    }

    @Override
    public void run() {
        WelcomeScreen.show(m_displayName);
    }
}
