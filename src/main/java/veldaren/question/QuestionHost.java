/*
 * Stacks question panels vertically and keeps the one listener their answers are passed to.
 */
package veldaren.question;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Shows questions one below the other and passes their answers to its listener.
 */
public class QuestionHost extends JPanel {
    private static final long serialVersionUID = 1L;

    private final Question listener;

    public QuestionHost(Question listener) {
        this.listener = listener;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    /**
     * Static accessor through which package code reaches the listener.
     */
    static Question getListener(QuestionHost host) {
        return host.listener;
    }
}
