/*
 * Wraps one labelled button in a panel; the button's listener reaches back through
 * accessButtonAction, which runs the Runnable stored at construction.
 */
package feature.activitymonitor.ui;

import javax.swing.JButton;
import javax.swing.JPanel;

/** A panel with one button that runs the panel's action (through ButtonActionListener). */
@SuppressWarnings("serial")
class ActionPanel extends JPanel {
    private final Runnable action;

    ActionPanel(String label, Runnable action) {
        this.action = action;
        JButton button = new JButton(label);
        button.addActionListener(new ButtonActionListener(this));
        add(button);
    }

    /**
     * Static so that ButtonActionListener can run the private action; for a button press it runs
     * on the event thread.
     */
    static void accessButtonAction(ActionPanel panel) {
        panel.action.run();
    }
}
