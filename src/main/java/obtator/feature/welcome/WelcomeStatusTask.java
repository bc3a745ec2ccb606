/*
 * Runnable that puts one fixed text on one label when run; it is meant to be queued on the event
 * thread so the Swing call happens there.
 */
package obtator.feature.welcome;

import javax.swing.JLabel;

/**
 * Sets the status line of the welcome screen on the event thread.
 */
class WelcomeStatusTask implements Runnable {

    private final JLabel m_label;
    private final String m_text;

    WelcomeStatusTask(JLabel label, String text) {
        m_label = label;
        m_text = text;
    }

    @Override
    public void run() {
        m_label.setText(m_text);
    }
}
